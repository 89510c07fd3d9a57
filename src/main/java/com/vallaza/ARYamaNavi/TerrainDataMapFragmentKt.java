/*
 * Holds a fixed table of old map identifiers and hands it out through getOldMapsList.
 */
package com.vallaza.ARYamaNavi;

public final class TerrainDataMapFragmentKt {
    private static final String[] oldMapsList = {"mapauns", "mapauqln", "mapauqls", "mapausa", "mapauta", "mapauvi", "mapby", "mapcaabn", "mapcaabs", "mapcabcn", "mapcabcs", "mapcabcw", "mapcambn", "mapcambs", "mapcanl", "mapcaonn", "mapcaons", "mapcaqcc", "mapcaqce", "mapcaqcn", "mapcaqcs", "mapcaskn", "mapcasks", "mapch", "mapcz", "mapde", "mapee", "mapes", "mapfr", "mapgr", "mapinn", "mapit", "mapko", "mapnl", "mapno", "mapnp", "mapnz", "mappo", "mapsw", "maptw", "mapuae", "mapuaw", "mapuk", "mapusal", "mapusar", "mapusca", "mapusco", "mapusfl", "mapushi", "mapusia", "mapusid", "mapusin", "mapusme", "mapusmi", "mapusmn", "mapusmt", "mapusnd", "mapusne", "mapusny", "mapusok", "mapustx", "mapusut", "mapuswa", "mapuswv", "mapjpc", "mapjpe", "mapjpw", "mapjpec", "mapjpwc"};

    /**
     * Returns the same array instance every time, so a caller that writes into it changes the list
     * for every later caller.
     */
    public static final String[] getOldMapsList() {
        return oldMapsList;
    }
}
