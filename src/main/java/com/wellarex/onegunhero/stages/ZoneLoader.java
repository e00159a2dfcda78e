package com.wellarex.onegunhero.stages;

import com.badlogic.gdx.utils.ObjectMap;

/** Loads all zone stages into the boss pool. */
public class ZoneLoader {

  /** Populate the provided boss pool with all zone data. */
  public void registerZones(ObjectMap<String, Object> bossPool) {
    // All eight loaders write into the one bossPool passed in. They run in this fixed order, each
    // finishing before the next starts.
    new GreenZoneStages().load(bossPool);
    new DarkForestStageLoader().load(bossPool);
    new CaveZone().load(bossPool);
    new SnowZone().load(bossPool);
    new SwampZone().load(bossPool);
    new VolcanoZone().load(bossPool);
    new NastyZoneConfig().load(bossPool);
    new RuinsZone().load(bossPool);
  }
}
