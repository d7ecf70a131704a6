package com.brabetix.r2d2.message;

import java.util.HashMap;

/**
 * The account's symbol lists by group ("equity", "index", "industry", ...), which
 * UserSession.applyAccountSymbols hands to its data client.
 */
public final class SymbolsMessage {
    public final HashMap<String, String[]> symbolMap = new HashMap<>();
}
