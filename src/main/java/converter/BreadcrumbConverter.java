package converter;

/**
 * Turns the entries of the breadcrumbs queue file into breadcrumbs for the scope observer that owns it.
 */
public final class BreadcrumbConverter {
    public final io.sentry.cache.h_2 observer;

    public BreadcrumbConverter(io.sentry.cache.h_2 observer) {
        this.observer = observer;
    }
}
