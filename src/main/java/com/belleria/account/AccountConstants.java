package com.belleria.account;

/**
 * Declares no fields or methods.
 */
public final class AccountConstants
{
}
