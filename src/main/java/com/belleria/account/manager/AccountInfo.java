package com.belleria.account.manager;

import java.util.List;

/**
 * flag and accounts can be set but not read back through this class; userId and email have both
 * accessors.
 */
public final class AccountInfo
{
  private boolean flag;
  private String userId = null;
  private String email = null;
  private List accounts;

  public final String getUserId()
  {
    return this.userId;
  }

  public final void setUserId(String userId)
  {
    this.userId = userId;
  }

  public final void setAccounts(List accounts)
  {
    this.accounts = accounts;
  }

  public final void setFlag(boolean flag)
  {
    this.flag = flag;
  }

  public final String getEmail()
  {
    return this.email;
  }

  public final void setEmail(String email)
  {
    this.email = email;
  }
}
