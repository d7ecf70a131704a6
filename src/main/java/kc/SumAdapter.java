package kc;

public final class SumAdapter {
}
