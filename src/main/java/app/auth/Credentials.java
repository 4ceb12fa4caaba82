/*
 * Declares credentials that expose an identifier and settings, report whether they are valid, and
 * accept a token.
 */
package app.auth;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

import player.PlayerState;

public interface Credentials
{
    @NotNull
    String getIdentifier();

    @NotNull
    PlayerState getSettings() throws JSONException;

    boolean isValid();

    void setToken(@NotNull String token);
}
