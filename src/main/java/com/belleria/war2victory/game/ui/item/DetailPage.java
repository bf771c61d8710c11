/*
 * Shows a commander's details for an army item: icon, name colored by a quality tier, title and a
 * scrollable text. The commander is read in the constructor before onCreateContentView, because
 * createBody calls bindData, which reads info. onResume reads it again and rebinds, but only after
 * createBody has set the text views. The footer button is wired to SubmitClickListener2.
 */
package com.belleria.war2victory.game.ui.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.info.CommanderInfo;
import com.belleria.war2victory.protocol.info.CommanderQueryProtocol;
import com.belleria.war2victory.protocol.message.ArmyInfo;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TwinPanelWindow;

public final class DetailPage
  extends TwinPanelWindow
{
  private TextView descText;
  CommanderInfo info;
  final ArmyInfo target;
  private TextView titleText3;
  private TextView extraText;
  
  public DetailPage(Context context, PopupView view, ArmyInfo info)
  {
    super(context, view);
    this.target = info;
    loadData();
    setTitleRes(StringIds.detailTitle);
    onCreateContentView();
  }
  
  private void loadData()
  {
    // The commander is taken from the object that createRequest returns for id 12010.
    this.info = ((CommanderQueryProtocol)NetworkManager.getInstance().createRequest(12010)).getCommander();
  }
  
  private void bindData()
  {
    this.titleText3.setText(this.info.name);
    TextView textView = this.titleText3;
    int color;
    // info.sex values 1 to 5 pick quality1 to quality5; any other value falls back to quality1, so
    // 7 gives quality1.
    switch (info.sex)
    {
    case 1: 
      color = ColorIds.quality1;
      break;
    case 2: 
      color = ColorIds.quality2;
      break;
    case 3: 
      color = ColorIds.quality3;
      break;
    case 4: 
      color = ColorIds.quality4;
      break;
    case 5: 
      color = ColorIds.quality5;
      break;
    default: 
      color = ColorIds.quality1;
    }
    textView.setTextColor(getContext().getResources().getColor(color));
    this.descText.setText(this.info.title);
    this.extraText.setText(this.info.portrait);
  }
  
  @Override
  public final View createFooter()
  {
    View view = View.inflate(getContext(), LayoutIds2.detailBottom, null);
    Button button = (Button)view.findViewById(ViewIds.detailButton);
    button.setOnClickListener(new SubmitClickListener2(this));
    return view;
  }
  
  @Override
  protected final View createLeftView()
  {
    return View.inflate(getContext(), LayoutIds2.detailLeft, null);
  }
  
  @Override
  protected final View createRightView()
  {
    return View.inflate(getContext(), LayoutIds2.detailRight, null);
  }
  
  @Override
  public final void onHide() {}
  
  @Override
  public final void onResume()
  {
    loadData();
    // The text views are null until createBody runs, so a resume before the body exists only
    // reloads the data.
    if ((this.descText == null) || (this.titleText3 == null)) {
      return;
    }
    bindData();
  }
  
  @Override
  public final View createBody()
  {
    View view = super.createBody();
    ImageView imgIcon = (ImageView)view.findViewById(ViewIds.detailIcon);
    // A bitmap may come back at once. Otherwise the default icon is shown and ImageLoadCallback
    // receives the later result.
    Bitmap bitmap = ImageLoader.loadImageAsync(this.target.icon, ImageCategory.cimelia, new ImageLoadCallback(this, imgIcon));
    if (bitmap != null) {
      imgIcon.setImageBitmap(bitmap);
    } else {
      imgIcon.setImageResource(DrawableIds.defaultIcon);
    }
    titleText3 = ((TextView)view.findViewById(ViewIds.detailName));
    descText = ((TextView)view.findViewById(ViewIds.detailDesc));
    
    extraText = ((TextView)view.findViewById(ViewIds.detailExtra));
    // Lets the long extra text scroll within its view.
    extraText.setMovementMethod(ScrollingMovementMethod.getInstance());
    // Binding waits until all three text views are found, since bindData writes to each of them.
    bindData();
    return view;
  }
}
