package com.wellarex.onegunhero.levels.data;

/**
 * A boss stage: its grade and drop weights are the boss point's rewards.
 */
public class StageData extends StageBase {
}
