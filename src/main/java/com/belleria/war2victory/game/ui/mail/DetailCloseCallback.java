/*
 * Closes the mail detail page once ServerRequestHelper has reloaded the mail lists after a
 * successful claim.
 */
package com.belleria.war2victory.game.ui.mail;

final class DetailCloseCallback implements DoneCallback {

    DetailCloseCallback(MailDetailPage mailDetailPage) {
        owner = mailDetailPage;
    }

    @Override
    public final void onDone() {
        owner.goBack();
    }

    final MailDetailPage owner;
}
