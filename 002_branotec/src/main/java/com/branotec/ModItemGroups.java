/*
 * Defines one creative-menu item group whose icon is the chicken coop item and whose label is the
 * translation key itemGroup.branotec.
 */
package com.branotec;

import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public class ModItemGroups {
    
    public static final ItemGroup ANIMAL_OVERHAUL = new ItemGroup("branotec") {
        @Override
        public ItemStack func_78016_d() {
            // The item handle is read only when the icon is requested, after items are registered.
            return new ItemStack(ModItems.CHICKEN_COOP.get());
        }

        @Override
        public ITextComponent func_242392_c() {
            return new TranslationTextComponent("itemGroup.branotec");
        }
    };
    
}
