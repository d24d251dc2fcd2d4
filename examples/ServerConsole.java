// Example: plays the host for er_animations. Loads the mod as an integrated server (client dist, the Poise add-on
// present), puts a player and a zombie into the level, logs the player in, then runs each line of standard input
// as a console command and ticks the server once, printing the result, any failure and every living entity's state.
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.UUID;
import java.util.stream.Collectors;

import com.er.ERAnimations;
import com.epicfightaddon.EpicFightPoise;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import yesman.epicfight.main.EpicFightMod;

public class ServerConsole {
    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.CLIENT, EpicFightMod.class, EpicFightPoise.class, ERAnimations.class);
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.m_129783_();
        level.m_7967_(new Zombie(level));
        server.login(new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "Tarnished")));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            CommandSourceStack console = server.m_129893_();
            try {
                int result = server.m_129892_().m_82094_().execute(line, console);
                System.out.println("result: " + result);
            } catch (CommandSyntaxException e) {
                System.out.println("syntax error: " + e.getMessage());
            }
            console.failures.forEach(c -> System.out.println("failure: " + c.getString()));
            server.tickServer();
            for (Entity e : level.entities()) {
                if (!(e instanceof LivingEntity living)) continue;
                String name = living instanceof Player p ? p.m_36316_().getName() : living.getClass().getSimpleName();
                String effects = living.m_21220_().stream()
                        .map(i -> ForgeRegistries.MOB_EFFECTS.getKey(i.m_19544_()) + " " + (i.m_19564_() + 1))
                        .collect(Collectors.joining(", "));
                System.out.printf("  %s: health %.1f/%.1f%s%n", name, living.m_21223_(), living.m_21233_(),
                        effects.isEmpty() ? "" : " [" + effects + "]");
            }
        }
    }
}
