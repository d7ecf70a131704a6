package handler;

/**
 * State that the middle-version add/edit screen hands its presenter for the replies it shares
 * between them; the replies need none of it yet, so it holds nothing.
 */
public final class ResponseHandler {
}
