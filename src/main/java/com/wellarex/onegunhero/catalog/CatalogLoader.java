/*
 * Fills one registry with every catalog group; the shown subclasses register items inside
 * setRegistry, so constructing one and calling it loads that group, and a repeated id keeps the
 * later entry.
 */
package com.wellarex.onegunhero.catalog;

import com.badlogic.gdx.utils.ObjectMap;

public class CatalogLoader
{
    public void loadAll(ObjectMap<String, Object> registry)
    {
        new WeaponDefinitions().setRegistry(registry);
        new BootsConfig().setRegistry(registry);
        new HelmetCatalog().setRegistry(registry);
        new AmuletDefinitions().setRegistry(registry);
        new RingCatalog().setRegistry(registry);
        new PetCatalog().setRegistry(registry);
        new MaterialCatalog().setRegistry(registry);
    }
}
