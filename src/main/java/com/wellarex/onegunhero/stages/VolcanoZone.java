package com.wellarex.onegunhero.stages;

/**
 * Stage table of the "trolo" zone (between snow and nasty in ZoneLoader's and BiomeMatcher's
 * order). No stages of this zone are defined, so it adds none.
 */
public class VolcanoZone extends StageLoader {
}
