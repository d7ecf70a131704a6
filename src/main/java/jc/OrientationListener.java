package jc;

public final class OrientationListener {
}
