package jc;

public final class SymbolLoader {
}
