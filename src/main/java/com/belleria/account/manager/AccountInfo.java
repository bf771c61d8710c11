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

  public final void setUserId(String paramString)
  {
    this.userId = paramString;
  }

  public final void setAccounts(List paramList)
  {
    this.accounts = paramList;
  }

  public final void setFlag(boolean paramBoolean)
  {
    this.flag = paramBoolean;
  }

  public final String getEmail()
  {
    return this.email;
  }

  public final void setEmail(String paramString)
  {
    this.email = paramString;
  }
}
