/*
 * Singleton bar showing five resource amounts, each as a text label and a progress bar, read from
 * ResourceManager. getInstance creates the panel, and creating it registers the panel as the
 * callback of a network request. bind then attaches the panel to an activity's views and draws it.
 * When the request reports a result, onResult refreshes ResourceManager and redraws the bars.
 * start, stop and the static helpers switch visibility, and before bind they do nothing because no
 * container exists yet.
 */
package com.belleria.war2victory.game.ui.resource;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.common.Lifecycle;
import com.belleria.war2victory.game.state.ResourceManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.city.CityDetailResponse;
import com.belleria.war2victory.util.UiUtils;

public final class ResourcePanel implements Lifecycle, ProtocolCallback {

    /**
     * The single shared panel; bind, showPanel, start and stop all act on it.
     */
    private static ResourcePanel instance;
    private ViewGroup container;
    private ProgressBar resource0Bar;
    private TextView resource0Label;
    private ProgressBar resource1Bar;
    private TextView resource1Label;
    private ProgressBar resource2Bar;
    private TextView resource2Label;
    private ProgressBar resource3Bar;
    private TextView resource3Label;
    private ProgressBar resource4Bar;
    private TextView resource4Label;

    /**
     * The request is created with a fixed protocol code, and its response class must accept this
     * panel as its callback.
     */
    private ResourcePanel() {
    	((CityDetailResponse) NetworkManager.getInstance().createRequest(2026)).setCallback(this);
    }

    /**
     * Each bar is set in units of 100, and its maximum and progress are cast to int. Example: a
     * stock of 12,345 and a capacity of 50,000 give a label from formatAbbreviated(12345), a
     * maximum of 500 and a progress of 123. Values under 100 give 0.
     */
    public final void updateBars() {
        final ResourceManager rm = ResourceManager.getInstance();

        final long resource0 = rm.getStock(0);
        final long resource0Cap = rm.getCapacity(0);
        this.resource0Label.setText(UiUtils.formatAbbreviated(resource0));
        this.resource0Bar.setMax((int)(resource0Cap / 100));
        this.resource0Bar.setProgress((int)(resource0 / 100));

        final long resource1 = rm.getStock(1);
        final long resource1Cap = rm.getCapacity(1);
        this.resource1Label.setText(UiUtils.formatAbbreviated(resource1));
        this.resource1Bar.setMax((int)(resource1Cap / 100));
        this.resource1Bar.setProgress((int)(resource1 / 100));

        final long resource2 = rm.getStock(2);
        final long resource2Cap = rm.getCapacity(2);
        this.resource2Label.setText(UiUtils.formatAbbreviated(resource2));
        this.resource2Bar.setMax((int)(resource2Cap / 100));
        this.resource2Bar.setProgress((int)(resource2 / 100));

        final long resource3 = rm.getStock(3);
        final long resource3Cap = rm.getCapacity(3);
        this.resource3Label.setText(UiUtils.formatAbbreviated(resource3));
        this.resource3Bar.setMax((int)(resource3Cap / 100));
        this.resource3Bar.setProgress((int)(resource3 / 100));

        final long resource4 = rm.getStock(4);
        final long resource4Cap = rm.getCapacity(4);
        this.resource4Label.setText(UiUtils.formatAbbreviated(resource4));
        this.resource4Bar.setMax((int)(resource4Cap / 100));
        this.resource4Bar.setProgress((int)(resource4 / 100));
    }

	/**
	 * getInstance must have run first, because bind reads the static instance. The container must
	 * contain all ten label and bar ids, since updateBars uses them at once.
	 */
	public final static void bind(final Activity activity) {
        instance.container = (ViewGroup) activity.findViewById(ViewIds.resourcePanel);
        // Makes the whole panel tappable, so a tap opens the resource detail action.
        instance.container.setOnClickListener(new PanelClickListener(instance));
        instance.resource0Label = (TextView)instance.container.findViewById(ViewIds.resource0Text);
        instance.resource1Label = (TextView)instance.container.findViewById(ViewIds.resource1Text);
        instance.resource2Label = (TextView)instance.container.findViewById(ViewIds.resource2Text);
        instance.resource3Label = (TextView)instance.container.findViewById(ViewIds.resource3Text);
        instance.resource4Label = (TextView)instance.container.findViewById(ViewIds.resource4Text);
        instance.resource0Bar = (ProgressBar)instance.container.findViewById(ViewIds.resource0Bar);
        instance.resource1Bar = (ProgressBar)instance.container.findViewById(ViewIds.resource1Bar);
        instance.resource2Bar = (ProgressBar)instance.container.findViewById(ViewIds.resource2Bar);
        instance.resource3Bar = (ProgressBar)instance.container.findViewById(ViewIds.resource3Bar);
        instance.resource4Bar = (ProgressBar)instance.container.findViewById(ViewIds.resource4Bar);
        instance.updateBars();
		instance.setVisible(true);
	}

    /**
     * Created on the first call; every later call returns the same panel.
     */
    public static ResourcePanel getInstance() {
        if ( instance == null ) {
            instance = new ResourcePanel();
        }
        return instance;
    }

    public static void showPanel() {
        instance.setVisible(true);
    }

    @Override
	public final void start() {
		instance.setVisible(true);
	}

    /**
     * ResourceManager is refreshed first, so the bars are redrawn from the new values.
     */
    @Override
    public final void onResult(final ProtocolRequest request) {
        ResourceManager.getInstance().refresh();
        this.updateBars();
    }

    /**
     * Before bind sets the container, this does nothing. Hiding uses GONE, so the panel takes no
     * layout space while hidden.
     */
    public final void setVisible(final boolean visible) {
        if ( this.container != null ) {
            if ( visible ) {
                this.container.setVisibility(View.VISIBLE);
            } else {
                this.container.setVisibility(View.GONE);
            }
        }
    }

    @Override
	public final void stop() {
		instance.setVisible(false);
	}
}
