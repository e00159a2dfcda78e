package com.wellarex.onegunhero.stages;

/**
 * Stage table of the "stone" zone (last in ZoneLoader's and BiomeMatcher's order). No stages of
 * this zone are defined, so it adds none.
 */
public class RuinsZone extends StageLoader {
}
