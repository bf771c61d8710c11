package com.belleria.war2victory.game.ui.mail;

import java.util.ArrayList;

/**
 * Supplies the list of mails, the current mail type, and a way to leave batch mode.
 */
public interface MailDataSource {
    ArrayList getMails();

    byte getMailType();

    void leaveBatchMode();
}
