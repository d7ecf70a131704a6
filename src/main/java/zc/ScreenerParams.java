package zc;

/**
 * State that the middle-version stock screener screen hands its presenter for the requests it
 * shares between them; the requests need none of it yet, so it holds nothing.
 */
public final class ScreenerParams {
}
