/*
 * Authentication modes that AppLink.resolveAuthMode chooses among for each link.
 */
package app.deeplink;

import java.io.Serializable;

public enum AuthMode implements Serializable {
    SSO_STT,
    SSO,
    ACCESS,
    SESSION_STT,
    OAUTH_SESSION_STT
}
