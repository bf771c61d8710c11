package com.belleria.account.sdk.login;

/**
 * The signed-in user, as the account server's login reply gives it. A temporary id is a guest
 * account with no email bound yet.
 */
public final class LoginResult
{
  private final String belleriaId;
  private final String accountName;
  private final String email;
  private final boolean tempId;
  private final String wst;

  public LoginResult(String belleriaId, String accountName, String email, boolean tempId, String wst)
  {
    this.belleriaId = belleriaId;
    this.accountName = accountName;
    this.email = email;
    this.tempId = tempId;
    this.wst = wst;
  }

  public final String getBelleriaId()
  {
    return this.belleriaId;
  }

  public final String getAccountName()
  {
    return this.accountName;
  }

  public final String getEmail()
  {
    return this.email;
  }

  public final boolean isTempId()
  {
    return this.tempId;
  }

  /**
   * The sign-in token the game server checks.
   */
  public final String getWST()
  {
    return this.wst;
  }
}
