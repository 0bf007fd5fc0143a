/*
 * Runs aapt on the manifest and resources to write a text symbol table, then checks that the
 * compiled R class has exactly one field per table line and that each field holds the values
 * listed there.
 */
package com.evlador.car.parking.chellenge;

import static org.junit.Assert.*;

import java.nio.file.*;
import java.util.*;
import org.junit.Test;

public class RTest {
    @Test
    public void everyIdIsTheOneAaptGives() throws Exception {
        assertEquals(0, new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml",
                "-S", "src/main/res", "-F", "target/app.ap_", "-m", "-J", "target",
                "--output-text-symbols", "target").inheritIO().start().waitFor());
        List<String> lines = Files.readAllLines(Paths.get("target/R.txt"));
        int fields = 0;
        for (Class<?> type : R.class.getClasses()) {
            fields += type.getFields().length;
        }
        assertEquals(fields, lines.size());
        for (String line : lines) {
            // Splitting on spaces, braces and commas leaves the type, nested class name, field
            // name and then the values.
            String[] words = line.split("[ {},]+");
            Object value = Class.forName(R.class.getName() + "$" + words[1]).getField(words[2]).get(null);
            // A single int becomes a one-element array so both field kinds compare alike.
            assertArrayEquals(line, Arrays.stream(words, 3, words.length).mapToInt(Integer::decode).toArray(),
                    value instanceof int[] ? (int[]) value : new int[] {(Integer) value});
        }
    }
}
