package pages;

/**
 * The built-in Open API Key screen of the information menu.
 */
public final class OpenApiKeyPage {
}
