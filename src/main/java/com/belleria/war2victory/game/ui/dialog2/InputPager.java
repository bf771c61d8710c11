/*
 * Builds a page-navigation bar from an inflated layout and keeps it in step with a PageCallback.
 * In normal mode the bar shows previous and next buttons, the current page and the total. Tapping
 * the current page switches to an input box with confirm and cancel buttons. The listener classes
 * in this package reach straight into the package-private widget fields, and they move pages only
 * through the callback. refresh reloads the page numbers from the callback and returns the bar to
 * normal mode.
 */
package com.belleria.war2victory.game.ui.dialog2;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.core.PagerObserver;

public final class InputPager {

    /**
     * Source of the current page and page count; the listeners also call its setPage to move.
     */
    private PageCallback callback;
    Button cancelButton;
    Button confirmButton;
    Button currentPageButton;
    /**
     * True while the typed-page input is shown; EditModeListener sets it and resetView clears it.
     */
    protected boolean editing;
    Button incrementButton;
    Button decrementButton;
    EditText pageInput;
    private PagerObserver observer;
    View root;
    TextView totalPagesLabel;

    /**
     * Each widget field is assigned before any listener is attached, because the listeners read
     * those fields when clicked.
     */
    public InputPager(final Context context, final PageCallback callback) {
        this.callback = callback;
        this.observer = null;
        final View root = View.inflate(context, LayoutIds2.pager, null);
        root.findViewById(ViewIds.pagerBar).setVisibility(View.VISIBLE);
        this.decrementButton = (Button)root.findViewById(ViewIds.pagerPrevButton);
        this.incrementButton = (Button)root.findViewById(ViewIds.pagerNextButton);
        this.currentPageButton = (Button)root.findViewById(ViewIds.pagerCurrentButton);
        this.totalPagesLabel = (TextView)root.findViewById(ViewIds.pagerTotalText);
        this.pageInput = (EditText)root.findViewById(ViewIds.pagerInput);
        this.confirmButton = (Button)root.findViewById(ViewIds.pagerConfirmButton);
        this.cancelButton = (Button)root.findViewById(ViewIds.pagerCancelButton);
        this.decrementButton.setOnClickListener(new PageDecrementListener(this, callback));
        this.incrementButton.setOnClickListener(new PageIncrementListener(this, callback));
        this.currentPageButton.setOnClickListener(new EditModeListener(this));
        this.confirmButton.setOnClickListener(new ConfirmInputListener(this, callback));
        this.cancelButton.setOnClickListener(new CancelInputListener(this));
        // refresh fills in the page numbers before the view is handed out through getRoot.
        this.refresh();
        this.root = root;
    }

    /**
     * Returns to normal mode: it shows the page display and arrows, hides the input controls and
     * enables confirm again.
     */
    final void resetView() {
        this.currentPageButton.setVisibility(View.VISIBLE);
        this.totalPagesLabel.setVisibility(View.VISIBLE);
        this.decrementButton.setVisibility(View.VISIBLE);
        this.incrementButton.setVisibility(View.VISIBLE);
        this.pageInput.setVisibility(View.GONE);
        this.confirmButton.setVisibility(View.GONE);
        this.confirmButton.setEnabled(true);
        this.cancelButton.setVisibility(View.GONE);
        this.editing = false;
    }

    protected final void notifyObserver() {
        if ( this.observer != null ) {
            PagerObserver observer = this.observer;
        }
    }

    /**
     * Example with page 1 of 5: previous is disabled, next is enabled, the button reads "1" and
     * the label reads " /5". On page 5 of 5, next is disabled instead.
     */
    public final void refresh() {
        final int currentPage = this.callback.getCurrentPage();
        final int totalPages = this.callback.getPageCount();
        this.resetView();
        this.decrementButton.setEnabled((currentPage > 1));
        this.incrementButton.setEnabled((currentPage < totalPages));
        this.currentPageButton.setText(String.valueOf(currentPage));
        this.totalPagesLabel.setText(" /" + totalPages);
    }

    public final View getRoot() {
        return this.root;
    }
}
