/*
 * Reads and writes whole files as UTF-8 text and rewrites the jump-distance line of a game script.
 * I/O failures are logged under the JumpHook tag instead of thrown, so callers learn of a failed
 * read only through a null result. modifyGameJs works on text the caller already holds, typically
 * from readFile.
 */
package com.teltavio.mmjumphelper.xposed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FileHelper {
    // Where game.js works out how far a jump goes: from how long the screen was pressed
    private static final String JUMP_DISTANCE = "var distance = this.pressDuration * this.speed;";
    // What takes its place: the distance from the bottle to the centre of the next block
    private static final String CENTRE_DISTANCE = "var distance = Math.hypot(this.nextBlock.x - this.bottle.x, this.nextBlock.z - this.bottle.z);";

    public static String readFile(String path) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Logger.log("JumpHook", "" + e);
            // Any read failure gives null, so the result must be checked before use; modifyGameJs,
            // for one, throws on null because it calls contains on its argument.
            return null;
        }
    }

    public static void writeFile(String path, String text) {
        try {
            // Files.write creates the file or truncates an existing one before writing. A failed
            // write is only logged, so the caller can't tell it happened, and text must not be
            // null.
            Files.write(Paths.get(path), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger.log("JumpHook", "" + e);
        }
    }

    /** Lands every jump on the centre of the next block; null when the script lacks the fragment. */
    public static String modifyGameJs(String gameJs) {
        // Returning null rather than the unchanged input lets a caller tell an unmatched script
        // from a rewritten one.
        if (!gameJs.contains(JUMP_DISTANCE)) {
            return null;
        }
        // replace swaps every exact occurrence, so a script holding the line twice gets both
        // copies rewritten.
        return gameJs.replace(JUMP_DISTANCE, CENTRE_DISTANCE);
    }
}
