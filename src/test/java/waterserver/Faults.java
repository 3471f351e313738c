package waterserver;

import com.google.gson.JsonParser;

/** Test helper: makes the replacement server answer one path with the given JSON text, as a failing backend would. */
public final class Faults {
    private Faults() {}

    public static void answer(WaterServer server, String path, String json) {
        server.on(path, r -> JsonParser.parseString(json));
    }
}
