/*
 * Registers upgrade materials as bare CatalogItems with only id, name, description, category and
 * icon set, building them directly instead of through registerItem, so the static scratch maps are
 * neither read nor cleared.
 */
package com.wellarex.onegunhero.catalog;

import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.levels.catalog.CatalogItem;

public class MaterialCatalog extends CatalogBase
{
    @Override
    protected void setRegistry(ObjectMap<String, Object> registry)
    {
        // Must come first, since registerMaterial writes into registry.
        super.setRegistry(registry);

        registerMaterial("hash", "Hash", "Material for upgrading items. To earn go to mine.", "material", "crystal");
        registerMaterial("worker_contract", "Worker Contract", "Material for upgrading mine. To earn kill bosses(40%)",
                "material", "contract");
    }

    private void registerMaterial(String id, String name, String description, String category, String icon)
    {
        CatalogItem item = new CatalogItem();
        item.setId(id);
        item.name = name;
        item.description = description;
        item.category = category;
        item.icon = icon;
        registry.put(item.getId(), item);
    }
}
