/*
 * Shows one intelligence record in a two-pane window: the left pane names the commander and the
 * battle round, and the right pane gives the target kind, source and target names and coordinates,
 * a status with an optional timer, and hero and buff rows built with ArmyListAdapter. The record
 * is looked up again by its id in TaskManager in onStart, onResume and onUpdate, and the panel
 * closes itself through goBack once the lookup returns null. It registers with TaskManager as an
 * observer in the constructor and unregisters in onHide. The footer holds a locate button handled
 * by ShowTextClickListener and a command button handled by ReinforceClickListener, and both
 * listeners read this panel's package-private fields.
 */
package com.belleria.war2victory.game.ui.events;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.report.AlertRecord;
import com.belleria.war2victory.e.a.battle.BattleDetail;
import com.belleria.war2victory.game.task.TaskCallback;
import com.belleria.war2victory.game.task.TaskManager;
import com.belleria.war2victory.game.protocol.message.TroopUpdateMessage;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;
import com.belleria.war2victory.util.UiUtils;

public final class IntelligenceDetailPanel extends TwinPanelWindow
    implements TaskCallback
{

    /**
     * n is stored as position and later sent as the request code by ReinforceClickListener; id and
     * type are copied once here, so later lookups keep using the original id even after
     * intelligenceData is replaced.
     */
    public IntelligenceDetailPanel(final Context context, final PopupView byIndex, final AlertRecord intelligenceData, final int n)
    {
        super(context, byIndex);
        description = "";
        setTitleRes(StringIds.intelligence_detail_title);
        this.intelligenceData = intelligenceData;
        id = intelligenceData.id;
        type = intelligenceData.type;
        position = n;
        intelligenceManager = TaskManager.getInstance();
        intelligenceManager.addObserver2(this);
        // Battle details are fetched once from NetworkManager request 19002 and feed both panes
        // and the two adapters.
        infoData = (BattleDetail)NetworkManager.getInstance().createRequest(19002);
        // All fields that the view-building methods read, including intelligenceData and infoData,
        // are assigned before this call.
        onCreateContentView();
    }

    /**
     * Refreshes the status text and the timer from the current record; it writes statusText,
     * timeText and timeLabel, so it can only run after createRightView has assigned them.
     */
    private void updateInfo()
    {
        intelligenceData = intelligenceManager.findTaskById(id);
        // A missing record closes the panel through goBack and leaves the views and status
        // untouched.
        if(intelligenceData == null)
        {
            goBack();
        } else
        {
            final int[] statusTable = ResourceIds.harborIds;
            // status is kept as a byte for createFooter, which hides the command button when it
            // equals 3.
            status = (byte) intelligenceData.status;
            // Statuses outside 0 to 3 show entry 4 of harborIds and hide the timer; inside that
            // range the status itself indexes the table.
            if(status < 0 || status > 3)
            {
                statusText.setText(statusTable[4]);
                timeText.setVisibility(View.INVISIBLE);
                timeLabel.setVisibility(View.INVISIBLE);
            } else
            {
                statusText.setText(statusTable[intelligenceData.status]);
                // Status 1 shows a countdown formatted from expireTime passed as seconds.
                if(intelligenceData.status == 1)
                {
                    timeLabel.setText(StringIds.active_time_label);
                    timeText.setText(UiUtils.formatSeconds((int) intelligenceData.expireTime));
                    timeText.setVisibility(View.VISIBLE);
                    timeLabel.setVisibility(View.VISIBLE);
                } else
                if(intelligenceData.status == 2 || intelligenceData.status == -10)
                {
                    timeText.setVisibility(View.INVISIBLE);
                    timeLabel.setVisibility(View.INVISIBLE);
                } else
                {
                    timeLabel.setText(StringIds.pending_time_label);
                    // Statuses 0 and 3 land here; expireTime is scaled by 1000 before formatHms,
                    // so 90 becomes 90000. The timer is shown only for a positive expireTime and a
                    // level of 0 or more.
                    timeText.setText(UiUtils.formatHms(intelligenceData.expireTime * 1000L));
                    if(intelligenceData.expireTime > 0L && intelligenceData.level >= 0)
                    {
                        timeText.setVisibility(View.VISIBLE);
                        timeLabel.setVisibility(View.VISIBLE);
                    } else
                    {
                        timeText.setVisibility(View.INVISIBLE);
                        timeLabel.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public final void onHide()
    {
        // Undoes the addObserver2 call made in the constructor.
        intelligenceManager.removeObserver(this);
    }

    /**
     * Reruns updateInfo so the status and timer are current whenever the panel is shown again.
     */
    @Override
    public final void onResume()
    {
        updateInfo();
    }

    /**
     * Same refresh as onResume, for the first time the panel is shown.
     */
    @Override
    public final void onStart()
    {
        updateInfo();
    }

    @Override
    public final View createFooter()
    {
        final View layoutView = View.inflate(getContext(), LayoutIds2.intelligence_detail_buttons, null);
        final Button button = (Button)layoutView.findViewById(ViewIds.locate_button);
        button.setVisibility(View.VISIBLE);
        // The locate button is made visible on every footer build.
        button.setOnClickListener(new ShowTextClickListener(this));
        final Button button2 = (Button)layoutView.findViewById(ViewIds.command_button);
        button2.setOnClickListener(new ReinforceClickListener(this));
        // The command button is hidden for records of type 1 and for status 3; status is the value
        // updateInfo stored last, or 0 before its first run.
        if(type == 1 || status == 3)
            button2.setVisibility(View.GONE);
        else
            button2.setVisibility(View.VISIBLE);
        return layoutView;
    }

    @Override
    protected final View createLeftView()
    {
        final View layoutView = View.inflate(getContext(), LayoutIds2.intelligence_detail_left, null);
        final TextView textView = (TextView)layoutView.findViewById(ViewIds.commander_name);
        textView.setText(infoData.nickname);
        final ImageView imageView2 = (ImageView)layoutView.findViewById(ViewIds.officer_icon);
        // The officer portrait is looked up by infoData.guildName in the officer image category.
        ImageLoader.showImage(infoData.guildName, ImageCategory.officer, imageView2);
        final TextView label = (TextView)layoutView.findViewById(ViewIds.round_label);
        final TextView textViewRound = (TextView)layoutView.findViewById(ViewIds.round_text);
        final TextView textViewOutcome = (TextView)layoutView.findViewById(ViewIds.outcome_text);
        // A round id above 0 is passed as the single argument to the round_format string, so 7
        // fills that format with 7, and the outcome label appears only when outcome is 1;
        // otherwise the round label, portrait and commander name are hidden.
        if(infoData.roundId > 0)
        {
            String result = getContext().getString(StringIds.round_format);
            result = String.format(result, new Object[] {Integer.valueOf(infoData.roundId)});
            textViewRound.setText(result);
            if(infoData.outcome == 1)
                textViewOutcome.setText(getContext().getString(StringIds.outcome_label));
            else
                textViewOutcome.setText("");
        } else
        {
            label.setVisibility(View.INVISIBLE);
            imageView2.setVisibility(View.INVISIBLE);
            textView.setVisibility(View.INVISIBLE);
        }
        return layoutView;
    }

    @Override
    protected final View createRightView()
    {
        final View layoutView = View.inflate(getContext(), LayoutIds2.intelligence_detail_right, null);
        final TextView object = (TextView)layoutView.findViewById(ViewIds.target_type);
        final int[] depotTable = ResourceIds.depotIds;
        // A negative level shows not_available, while 0 and above index depotIds directly.
        if(intelligenceData.level < 0)
            object.setText(StringIds.not_available);
        else
            object.setText(depotTable[intelligenceData.level]);
        final TextView textView = (TextView)layoutView.findViewById(ViewIds.source_name);
        // The source name is the record's heroName unless cityId is negative.
        if(intelligenceData.cityId < 0)
            textView.setText(StringIds.not_available);
        else
            textView.setText(intelligenceData.heroName);
        final TextView textView3 = (TextView)layoutView.findViewById(ViewIds.source_coords);
        // Source coordinates print as [cityId,targetId], so cityId 12 and targetId 34 give
        // [12,34]; a negative cityId still prints here.
        textView3.setText((new StringBuilder()).append("[").append(intelligenceData.cityId).append(",").append(intelligenceData.targetId).append("]").toString());
        final TextView textView4 = (TextView)layoutView.findViewById(ViewIds.target_name);
        textView4.setText(intelligenceData.ownerName);
        final TextView textView5 = (TextView)layoutView.findViewById(ViewIds.target_coords);
        textView5.setText((new StringBuilder()).append("[").append(intelligenceData.posX).append(",").append(intelligenceData.posY).append("]").toString());
        // These three views are kept in fields for updateInfo and onUpdate, which is why they are
        // assigned before the updateInfo call below.
        statusText = (TextView)layoutView.findViewById(ViewIds.status_text);
        timeText = (TextView)layoutView.findViewById(ViewIds.time_text);
        timeLabel = (TextView)layoutView.findViewById(ViewIds.time_label);
        updateInfo();
        // Hero rows are built by hand: getView is called with no view to recycle for each
        // position, so every row is inflated fresh and added to the army_list group.
        final ViewGroup viewgroup = (ViewGroup)layoutView.findViewById(ViewIds.army_list);
        final ArmyListAdapter adapter = new ArmyListAdapter(getContext(), true, infoData);
        int i = 0;
        // getCount runs again on each pass and fetches request 19002 each time, so the loop bound
        // comes from the latest object, while the visibility below uses this panel's own infoData
        // counts.
        do
        {
            if(i >= adapter.getCount())
            {
                if(infoData.heroCount > 0)
                    viewgroup.setVisibility(View.VISIBLE);
                else
                    viewgroup.setVisibility(View.GONE);
                // Buff rows follow the same pattern in resource_list, and the view is returned
                // only after both loops finish.
                final ViewGroup viewgroup2 = (ViewGroup)layoutView.findViewById(ViewIds.resource_list);
                final ArmyListAdapter adapter2 = new ArmyListAdapter(getContext(), false, infoData);
                int j = 0;
                do
                {
                    if(j >= adapter2.getCount())
                    {
                        if(infoData.buffCount > 0)
                            viewgroup2.setVisibility(View.VISIBLE);
                        else
                            viewgroup2.setVisibility(View.GONE);
                        return layoutView;
                    }
                    viewgroup2.addView(adapter2.getView(j, null, null));
                    j++;
                } while(true);
            }
            viewgroup.addView(adapter.getView(i, null, null));
            i++;
        } while(true);
    }

    @Override
    public final void onUpdate()
    {
        // Fetches the current record again. Only the time text changes here.
        intelligenceData = intelligenceManager.findTaskById(id);
        if(intelligenceData == null)
        {
            goBack();
        } else
        {
            // Status 1 shows seconds, statuses 0 and 3 show expireTime times 1000 through
            // formatHms, and any other status leaves the text as it was; visibility changes only
            // in updateInfo.
            if(intelligenceData.status == 1)
                timeText.setText(UiUtils.formatSeconds((int) intelligenceData.expireTime));
            else
            if(intelligenceData.status == 0 || intelligenceData.status == 3)
                timeText.setText(UiUtils.formatHms(intelligenceData.expireTime * 1000L));
            timeText.invalidate();
        }
    }

    private final String description;
    /**
     * Key for every findTaskById lookup.
     */
    final long id;
    /**
     * Replaced by each lookup and read by both click listeners; it is null after a lookup that
     * found nothing.
     */
    AlertRecord intelligenceData;
    private final TaskManager intelligenceManager;
    BattleDetail infoData;
    /**
     * Row index given by the caller; ReinforceClickListener sends it as the request code.
     */
    final int position;
    private byte status;
    private TextView statusText;
    private TextView timeLabel;
    private TextView timeText;
    /**
     * Record type copied at construction; the value 1 hides the command button.
     */
    private final byte type;
    /**
     * Holds the last request built by ReinforceClickListener.
     */
    TroopUpdateMessage cachedRequest;
}
