/*
 * Immutable result that carries a token string set at construction.
 */
package components;

/** The result of a token request. */
public final class TokenResult {
    public final String token;

    public TokenResult(String token) {
        this.token = token;
    }
}
