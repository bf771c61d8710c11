package com.belleria.account.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.belleria.account.api.callback.BindResultListener;
import com.belleria.account.error.ErrorMessages;
import com.belleria.account.exception.ServerException;
import com.belleria.account.exception.ServiceException;
import com.belleria.account.net.api.ApiResponse;
import com.belleria.account.net.api.LoginRequest;
import com.belleria.account.sdk.login.LoginResult;
import com.belleria.account.util.NetworkUtils;
import com.belleria.account.util.PrefsStore;
import com.belleria.account.util.SessionStore;
import com.belleria.sdk.callback.account.ErrorCallback;
import com.belleria.sdk.callback.account.RegistrationListener;
import com.belleria.sdk.callback.account.SubmitCallback;
import com.belleria.sdk.callback.common.CompletionCallback;
import com.belleria.sdk.callback.common.ErrorListener;
import com.belleria.sdk.platform.PlatformSdk;
import com.belleria.sdk.platform.callback.LoginCallback;
import com.belleria.sdk.platform.callback.SessionListener;
import com.belleria.sdk.service.callback.RegisterCallbackHolder;
import com.belleria.sdk.service.callback.RegisterHandler;
import com.belleria.sdk.service.callback.RegisterResultListener;

import java.net.ConnectException;

/**
 * Entry of the account module: signs in on the account server, keeps the signed-in account, and
 * hands the login and register forms the callbacks they submit to. Uses the context given to
 * PlatformSdk.init. Results reach the listeners on the main thread.
 */
public final class AccountSdk
{
  private static AccountSdk instance;
  private static AccountInfo accountInfo = new AccountInfo();
  private static LoginResult session = new LoginResult("", "", "", false, "");

  public static AccountSdk getInstance()
  {
    if (instance == null)
      instance = new AccountSdk();
    return instance;
  }

  public static AccountInfo getAccountInfo()
  {
    return accountInfo;
  }

  /**
   * The signed-in user; all fields are empty before sign-in and after logout.
   */
  public static LoginResult getSession()
  {
    return session;
  }

  /**
   * The signed-in user id, or "".
   */
  public final String getAccount()
  {
    return accountInfo.getUserId() == null ? "" : accountInfo.getUserId();
  }

  public final String getUserName()
  {
    return getSavedAccount();
  }

  /**
   * The name of the last successful sign-in, or "".
   */
  public final String getSavedAccount()
  {
    Context context = PlatformSdk.getContext();
    if (context == null)
      return "";
    return context.getSharedPreferences("BelleriaSDK", Context.MODE_PRIVATE).getString("belleria_username", "");
  }

  /**
   * Hands sessionListener a session to sign in with; the user or the error goes to listener. The
   * two strings are the preset name and password of the SDK's own form, which the game leaves
   * empty.
   */
  public static void login(final ErrorListener listener, SessionListener sessionListener, String userName, String password)
  {
    sessionListener.onSdkSessionReady(new LoginCallback()
    {
      @Override
      public void login(String name, String pwd)
      {
        signIn(name, pwd, listener);
      }
    });
  }

  /**
   * Hands the login form its submit callback; a sign-in error goes to errorListener.
   */
  public static void showLogin(final com.belleria.sdk.callback.account.ErrorListener errorListener,
    final com.belleria.sdk.callback.account.SessionListener sessionListener, String userName, String password)
  {
    sessionListener.setCallback(new com.belleria.sdk.callback.account.LoginCallback()
    {
      @Override
      public void onLogin(String email, String pwd)
      {
        signIn(email, pwd, new ErrorListener()
        {
          @Override
          public void onError(int code, String message)
          {
            errorListener.showError(code, message);
          }

          @Override
          public void onUserInfo(LoginResult user)
          {
            sessionListener.onLoginSuccess(user);
          }
        });
      }
    });
  }

  /**
   * Hands the registration form a callback that binds the entered email and password to the
   * account it names.
   */
  public static void showRegister(final RegistrationListener listener, final ErrorCallback errorCallback)
  {
    listener.setCallback(new SubmitCallback()
    {
      @Override
      public void register(String account, String email, String password, String confirmPassword)
      {
        new AccountBinder(PlatformSdk.getContext(), new BindResultListener()
        {
          @Override
          public void onSuccess(String boundEmail)
          {
            listener.onCancel();
          }

          @Override
          public void onError(String message)
          {
            errorCallback.showError(message);
          }
        }).bindAccount(email, password, confirmPassword, account);
      }
    });
  }

  /**
   * Hands the register page a handler that binds the entered email and password to the signed-in
   * account.
   */
  public static void startRegister(RegisterCallbackHolder holder, final RegisterResultListener listener)
  {
    holder.setCallback(new RegisterHandler()
    {
      @Override
      public void register(String email, String password, String confirmPassword, String account)
      {
        new AccountBinder(PlatformSdk.getContext(), new BindResultListener()
        {
          @Override
          public void onSuccess(String boundEmail)
          {
            listener.onRegisterSuccess(boundEmail);
          }

          @Override
          public void onError(String message)
          {
            listener.onRegisterError(message);
          }
        }).bindAccount(email, password, confirmPassword, account);
      }
    });
  }

  public static void bindCallbacks(RegisterCallbackHolder holder, RegisterResultListener listener)
  {
    startRegister(holder, listener);
  }

  /**
   * Forgets the signed-in account.
   */
  public static void logout()
  {
    accountInfo = new AccountInfo();
    session = new LoginResult("", "", "", false, "");
  }

  public static void logout(CompletionCallback callback)
  {
    logout();
    callback.onComplete();
  }

  public static void showHelp()
  {
    Context context = PlatformSdk.getContext();
    if (context != null)
      Toast.makeText(context, "Sign in with the email and password of your account, or register to bind an email to it.", Toast.LENGTH_LONG).show();
  }

  /**
   * Signs in on a new thread. Codes are those of AccountBinder: 10001 without network, 10002 for
   * an empty name, 10004 when the server is unreachable, 10005 on a failed request, the server's
   * code for its errors and -7 for an unexpected reply.
   */
  static void signIn(final String userName, final String password, final ErrorListener listener)
  {
    final Context context = PlatformSdk.getContext();
    if (!NetworkUtils.isNetworkAvailable(context))
    {
      listener.onError(10001, ErrorMessages.getErrorMessage(10001));
      return;
    }
    if (userName == null || userName.length() == 0)
    {
      listener.onError(10002, ErrorMessages.getErrorMessage(10002));
      return;
    }
    final Handler handler = new Handler(Looper.getMainLooper());
    new Thread(new Runnable()
    {
      @Override
      public void run()
      {
        int code;
        String message;
        try
        {
          ApiResponse response = LoginRequest.login(userName, password);
          if (response.getResultType() == 1)
          {
            final LoginResult user = new LoginResult(response.getString("user_id"), userName,
              response.getString("email"), "1".equals(response.getString("temp")), response.getString("wst"));
            handler.post(new Runnable()
            {
              @Override
              public void run()
              {
                onSignedIn(context, user);
                listener.onUserInfo(user);
              }
            });
            return;
          }
          if (response.getResultType() == -1)
          {
            code = Integer.parseInt(response.getCode());
            message = response.getMessage();
          }
          else
          {
            code = -7;
            message = ErrorMessages.getErrorMessage(-7);
          }
        }
        catch (ServerException e)
        {
          ApiResponse response = e.getResponse();
          code = response != null ? Integer.parseInt(response.getCode()) : -7;
          message = response != null ? response.getMessage() : ErrorMessages.getErrorMessage(-7);
        }
        catch (ConnectException e)
        {
          code = 10004;
          message = ErrorMessages.getErrorMessage(10004);
        }
        catch (ServiceException e)
        {
          code = 10005;
          message = ErrorMessages.getErrorMessage(10005);
        }
        final int errorCode = code;
        final String errorMessage = message;
        handler.post(new Runnable()
        {
          @Override
          public void run()
          {
            listener.onError(errorCode, errorMessage);
          }
        });
      }
    }, "signInThread").start();
  }

  /**
   * Keeps the user as the signed-in account and saves it for the next start.
   */
  private static void onSignedIn(Context context, LoginResult user)
  {
    session = user;
    accountInfo.setUserId(user.getBelleriaId());
    accountInfo.setEmail(user.getEmail());
    PrefsStore.putString(context, "BelleriaSDK", "belleria_username", user.getAccountName());
    SessionStore.saveUserId(context, user.getBelleriaId());
    SessionStore.saveAccountInfo(context, accountInfo);
  }
}
