// Stand-in for Minecraft's CreativeModeTab: title, icon and the display items its generator produces.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component title;
    private final Supplier<ItemStack> icon;
    private final DisplayItemsGenerator generator;
    private CreativeModeTab(Builder b) { title = b.title; icon = b.icon; generator = b.generator; }
    public static Builder builder() { return new Builder(); }
    public Component m_40786_() { return title; } // getDisplayName
    public ItemStack m_40787_() { return icon.get(); } // getIconItem
    public void generate(Output output) { generator.m_257865_(new ItemDisplayParameters(false), output); } // runs the generator (buildContents)
    /**
     * Reruns the generator on every call, where the real tab returns the items stored by its last
     * buildContents.
     */
    public List<ItemStack> m_260957_() { // getDisplayItems
        List<ItemStack> out = new ArrayList<>();
        generate(i -> out.add(new ItemStack(i)));
        return out;
    }
    public interface Output {
        void m_246326_(ItemLike item); // accept
    }
    public interface DisplayItemsGenerator {
        void m_257865_(ItemDisplayParameters params, Output output); // accept
    }
    public record ItemDisplayParameters(boolean hasPermissions) {}
    public static class Builder {
        private Component title = Component.m_237119_();
        private Supplier<ItemStack> icon = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator generator = (p, o) -> {};
        public Builder m_257941_(Component title) { this.title = title; return this; } // title
        public Builder m_257737_(Supplier<ItemStack> icon) { this.icon = icon; return this; } // icon
        public Builder m_257501_(DisplayItemsGenerator generator) { this.generator = generator; return this; } // displayItems
        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); } // build
    }
}
