/*
 * Stand-in for the cloud platform's catalogue data (country codes, client versions, service
 * prices, feedback services): read from catalog.json beside this file.
 */
package com.velravik.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class Catalog {

    private static JsonObject data;

    private Catalog() {
    }

    /** A copy of the catalogue entry of that name, or null. */
    public static synchronized JsonElement get(String name) {
        if (data == null) {
            try {
                data = JsonParser.parseString(new String(Files.readAllBytes(
                        Paths.get("stubs/java/com/velravik/standin/catalog.json")), StandardCharsets.UTF_8))
                        .getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        JsonElement e = data.get(name);
        return e == null ? null : e.deepCopy();
    }
}
