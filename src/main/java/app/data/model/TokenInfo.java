package app.data.model;

/** The payment token a client's config request sends. */
public class TokenInfo {
    private final String token;

    public TokenInfo(String token) { this.token = token; }

    public String getToken() { return token; }
}
