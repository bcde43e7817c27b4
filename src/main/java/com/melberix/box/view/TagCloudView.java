/*
 * Shows labels as tag TextViews and lets the user highlight some of them. setTags makes one view
 * per label, marks it with tag 1, records its state in selectedStates and wires the click that
 * toggles it and calls the listeners. Positions are set in onMeasure, not onLayout: flow mode
 * wraps tags into rows, while icon mode first re-adds an icon and an ellipsis text through
 * addExtraViews and then fits tags on one row before them. The measured height is the content
 * height unless the height spec is exact.
 */
package com.melberix.box.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melberix.box.R;
import com.melberix.box.StyleableIds;
import com.melberix.box.pojo.LabelsBean;
import com.melberix.box.utils.ToastUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TagCloudView extends ViewGroup {
   private static final String TAG = TagCloudView.class.getSimpleName();

   /**
    * Both listeners may stay null; clicks then only change the tag's look.
    */
   private OnTagClickListener onTagClickListener;
   private OnTagCancelClickListener onTagCancelClickListener;

   /**
    * 标签背景
    */
   private int tagBackground;

   /**
    * 标签文字大小,默认10sp
    */
   private float textSize;

   /**
    * 标签文字颜色 默认白色
    */
   private int textColor;

   /**
    * 标签内边距
    */
   private int paddingSize;

   /**
    * 标签水平间距
    */
   private int horizontalSpacing;

   /**
    * 行间距
    */
   private int lineSpacing;

   /**
    * viewWidth and viewHeight hold the spec sizes of the latest measure pass.
    */
   private int viewWidth;
   private int viewHeight;

   /**
    * icon宽度
    */
   private int iconWidth;
   /**
    * icon 高度
    */
   private int iconHeight;

   /**
    * iconView, textView and their sizes are rebuilt on each icon-mode measure pass.
    */
   private ImageView iconView = null;
   private int textWidth = 0;
   private int textHeight = 0;
   private TextView textView = null;

   /**
    * 是否自动换行,默认自动换行
    */
   private boolean autoWrap;

   /**
    * icon
    */
   private int iconResId;

   /**
    * 是否图标模式，默认是显示全部标签,false
    */
   private boolean iconMode;

   /**
    * icon模式是否显示图标 默认是显示图标，true
    */
   private boolean showIcon;

   /**
    * icon模式是否显示文字
    */
   private boolean showText;

   /**
    * 文字
    */
   private String emptyText;

   /**
    * item 布局
    */
   private int itemLayoutId;

   private LayoutInflater inflater;

   /**
    * Maps label key to state: true means selectable and not highlighted, false means highlighted.
    * Each TagCloudView instance holds its own map.
    */
   private final HashMap<Integer, Boolean> selectedStates = new HashMap<>();

   public TagCloudView(Context context) {
      this(context, null);
   }

   public TagCloudView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public TagCloudView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      inflater = LayoutInflater.from(context);

      TypedArray typedArray = context.getTheme()
            .obtainStyledAttributes(attrs, StyleableIds.Styleable.TagCloudView, defStyle, defStyle);
      // Attributes are read by index from the styleable array; absent ones take the defaults
      // shown, such as text size 10 and white text.
      textSize = typedArray.getInteger(3, 10);
      textColor = typedArray.getColor(1, Color.WHITE);
      tagBackground =
            typedArray.getResourceId(0, R.drawable.tag_bg_nomal);
      paddingSize = typedArray.getDimensionPixelSize(2, 6);
      horizontalSpacing =
            typedArray.getDimensionPixelSize(6, 8);
      lineSpacing = typedArray.getDimensionPixelSize(5, 5);
      autoWrap = typedArray.getBoolean(12, true);
      iconResId =
            typedArray.getResourceId(11, R.drawable.right);
      iconMode = typedArray.getBoolean(7, false);
      showIcon = typedArray.getBoolean(9, true);
      showText = typedArray.getBoolean(8, true);
      emptyText = typedArray.getString(10);
      itemLayoutId = typedArray.getResourceId(13, R.layout.item_tag);
      typedArray.recycle();
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent ev) {
      // In icon mode without wrapping, every touch stops here, so the tag and text children get no
      // clicks.
      if (!autoWrap && iconMode) {
         return true;
      }
      return super.onInterceptTouchEvent(ev);
   }

   /**
    * Left empty because onMeasure already calls layout on each child.
    */
   @Override
   protected void onLayout(boolean changed, int l, int t, int r, int b) {
   }

   @SuppressLint("DrawAllocation")
   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int childStart = 0;
      int heigthMeasuredSpec = MeasureSpec.getMode(heightMeasureSpec);

      viewWidth = MeasureSpec.getSize(widthMeasureSpec);
      viewHeight = MeasureSpec.getSize(heightMeasureSpec);
      // Children are measured before addExtraViews, whose views measure themselves, and before the
      // layout helpers read measured sizes.
      measureChildren(widthMeasureSpec, heightMeasureSpec);
      addExtraViews(widthMeasureSpec, heightMeasureSpec);

      // 定义当前ViewGroup的宽高
      int totalHeight = lineSpacing;
      //处理「icon + text」形式的item排列，否则按流式排列
      int contentHeight = iconMode ? layoutWithIcon(childStart, totalHeight) : layoutFlow(childStart, totalHeight);

      // Width always takes the spec size, even under wrap_content.
      int width = viewWidth;
      int height;
      // wrap_content
      if (heigthMeasuredSpec == MeasureSpec.EXACTLY) {
         height = viewHeight;
      } else {
         // AT_MOST and UNSPECIFIED both use the content height, even when it exceeds the spec
         // size.
         height = contentHeight;
      }
      setMeasuredDimension(width, height);
   }

   /**
    * 添加额外的View
    */
   private void addExtraViews(int widthMeasureSpec, int heightMeasureSpec) {
      if (iconMode) {
         // Each measure pass makes the icon and text again, so the last pass's ones (the children
         // not tagged 1) go first.
         for (int i = getChildCount() - 1; i >= 0; i--) {
            if (!Integer.valueOf(1).equals(getChildAt(i).getTag())) {
               removeViewInLayout(getChildAt(i));
            }
         }
         if (showIcon) {
            // A new icon each pass, measured now so iconWidth and iconHeight are ready for
            // layoutWithIcon.
            iconView = new ImageView(getContext());
            iconView.setImageResource(iconResId);
            ViewGroup.LayoutParams iconParams = new ViewGroup.LayoutParams(
                  LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            iconView.setLayoutParams(iconParams);
            iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            measureChild(iconView, widthMeasureSpec, heightMeasureSpec);
            iconWidth = iconView.getMeasuredWidth();
            iconHeight = iconView.getMeasuredHeight();
            addView(iconView);
         }

         if (showText) {
            textView = (TextView) inflater.inflate(itemLayoutId, null);
            // Styling applies only with the default item layout; a custom layout keeps its own
            // look.
            if (itemLayoutId == R.layout.item_tag) {
               textView.setBackgroundResource(tagBackground);
               textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
               textView.setTextColor(textColor);
            }
            ViewGroup.LayoutParams textParams = new ViewGroup.LayoutParams(
                  LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(textParams);

            // Falls back to " … " when emptyText is null or empty.
            textView.setText(emptyText != null && !emptyText.equals("") ? emptyText : " … ");
            measureChild(textView, widthMeasureSpec, heightMeasureSpec);
            textHeight = textView.getMeasuredHeight();
            textWidth = textView.getMeasuredWidth();
            addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {
               @Override
               @Instrumented
               public void onClick(View v) {
                  NBSActionInstrumentation.onClickEventEnter(v, this);
                  VdsAgent.onClick(this, v);
                  if (onTagClickListener != null) {
                     // The ellipsis text reports -1 instead of a label id.
                     onTagClickListener.onTagClick(-1);
                  }
                  NBSActionInstrumentation.onClickEventExit();
               }
            });
         }
      }
   }

   private int layoutWithIcon(int childStart, int totalHeight) {
      // childRight is the running right edge of the row, starting after the left padding.
      int childRight = childStart + paddingSize;

      int textTotalWidth = getTextTotalWidth();
      // When all tags plus padding fit beside the icon, the ellipsis text is dropped from layout
      // and its width from the fit test; it stays a child but is never laid out.
      if (textTotalWidth < viewWidth - iconWidth) {
         textView = null;
         textWidth = 0;
      }

      for (int i = 0; i < getChildCount(); i++) {
         View child = getChildAt(i);
         int childMeasureWidth = child.getMeasuredWidth();
         int childMeasureHeight = child.getMeasuredHeight();

         if (i == 0) {
            childRight += childMeasureWidth;
            // The first child sets the row's bottom: its height plus padding.
            totalHeight = childMeasureHeight + paddingSize;
         } else {
            childRight = childRight + horizontalSpacing + childMeasureWidth;
         }

         if (child.getTag() == null || !child.getTag().equals(1)) {
            // Children not tagged 1, the icon and the text, still advance childRight but are
            // placed after the loop.
            continue;
         }

         // Stops at the first tag that leaves too little room for spacing, two paddings, the text
         // and the icon. With width 400, padding 6, spacing 8, text 30 and icon 40 the extras take
         // 90, so a tag reaching 320 ends the row; an 80 px tag steps childRight back to 234,
         // after which the text starts past padding and lineSpacing. That tag and any later ones
         // are not laid out.
         if (childRight + horizontalSpacing + paddingSize + paddingSize
               + textWidth + iconWidth >= viewWidth) {
            childRight = childRight - paddingSize - childMeasureWidth;
            break;
         }

         // lineSpacing serves here as the horizontal offset of each tag, and the tag sits on the
         // row's bottom edge.
         child.layout(childRight - childMeasureWidth + lineSpacing,
               totalHeight - childMeasureHeight, lineSpacing + childRight,
               totalHeight);

      }
      if (textView != null) {
         textView.layout(+childRight + paddingSize + lineSpacing,
               totalHeight - textHeight, paddingSize + childRight
                     + lineSpacing + textWidth, totalHeight);
      }
      totalHeight += paddingSize;
      if (iconView != null) {
         // After adding bottom padding, the icon is centred vertically in the row and kept padding
         // away from the right edge.
         iconView.layout(+viewWidth - iconWidth - paddingSize, (totalHeight - iconHeight)
               / 2, viewWidth - paddingSize, (totalHeight - iconHeight) / 2
               + iconHeight);
      }
      return totalHeight;
   }

   private int layoutFlow(int childStart, int totalHeight) {
      // childStart is the right edge of the current tag; totalHeight is the bottom of the current
      // row.
      for (int i = 0; i < getChildCount(); i++) {
         View child = getChildAt(i);
         int childMeasureWidth = child.getMeasuredWidth();
         int childMeasureHeight = child.getMeasuredHeight();
         childStart += paddingSize + childMeasureWidth;

         if (i == 0) {
            totalHeight = childMeasureHeight + paddingSize;
         }
         // 单行
         if (childStart + horizontalSpacing + paddingSize > viewWidth) {
            // 换行
            childStart = paddingSize;
            // A wrapped row is as tall as lineSpacing plus the wrapping tag. With width 300,
            // padding 6, spacing 8 and three 120x40 tags, the first two end at 126 and 252; the
            // third reaches 378, past 300 - 14, so it starts a new row at left 14 with bottom 46 +
            // 5 + 40 = 91, and the height returned is 97.
            totalHeight += lineSpacing + childMeasureHeight;
            child.layout(childStart + horizontalSpacing, totalHeight
                  - childMeasureHeight, childStart + childMeasureWidth
                  + horizontalSpacing, totalHeight);
            // The new row continues from padding plus this tag's width, e.g. 126.
            childStart += childMeasureWidth;
         } else {
            // 不换行
            child.layout(childStart - childMeasureWidth + horizontalSpacing,
                  totalHeight - childMeasureHeight, childStart + horizontalSpacing, totalHeight);
         }
      }
      // With no children this returns the starting lineSpacing plus padding.
      totalHeight += paddingSize;
      return totalHeight;
   }

   private int getTextTotalWidth() {
      int totalWidth = 0;
      if (getChildCount() == 0) {
         return 0;
      }

      for (int i = 0; i < getChildCount(); i++) {
         View child = getChildAt(i);
         // Only tag views count: each adds its width plus padding, and two spacings are added at
         // the end, e.g. tags of 100 and 80 with padding 6 and spacing 8 give 208.
         if (child.getTag() != null && ((Integer) child.getTag()) == 1) {
            //1 表示是标签文字
            totalWidth += child.getMeasuredWidth() + paddingSize;
         }
      }

      return totalWidth + horizontalSpacing * 2;
   }

   @Override
   public LayoutParams generateLayoutParams(AttributeSet attrs) {
      return super.generateLayoutParams(attrs);
   }

   public void setTags(List<Map.Entry<Integer, LabelsBean>> tags, HashMap<Integer, LabelsBean> selectTags,
         Context context) {
      // Replaces every child; in icon mode the icon and text come back on the next measure.
      removeAllViews();
      if (tags != null && tags.size() > 0) {
         Iterator iter2 = tags.iterator();
         while (iter2.hasNext()) {
            Map.Entry<Integer, LabelsBean> labels = (Map.Entry) iter2.next();
            TextView tagView = (TextView) inflater.inflate(itemLayoutId, null);

            if (itemLayoutId == R.layout.item_tag) {
               tagView.setBackgroundResource(tagBackground);
               tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
               tagView.setTextColor(textColor);
            }
            LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                  LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textViewParams.gravity = Gravity.CENTER;
            tagView.setLayoutParams(textViewParams);
            tagView.setGravity(Gravity.CENTER);
            tagView.setText(labels.getValue().getName());
            // Tag 1 marks a label view for the layout helpers and for addExtraViews, which keeps
            // only these.
            tagView.setTag(1);
            // Keys from earlier calls stay in selectedStates; each current key starts as true.
            selectedStates.put(labels.getKey(), true);
            if (selectTags != null && selectTags.size() > 0) {
               Iterator iter = selectTags.keySet().iterator();
               while (iter.hasNext()) {
                  Integer selectId = (Integer) iter.next();
                  // A label is pre-highlighted when any selected label has the same name; keys and
                  // ids are not compared.
                  if (selectTags.get(selectId).getName().equals(labels.getValue().getName())) {
                     selectedStates.put(labels.getKey(), false);
                     tagView.setBackgroundResource(R.drawable.tag_bg_selected);
                     tagView.setTextColor(getResources().getColor(R.color.tag_click_color));
                  }
               }
            }
            tagView.setOnClickListener(new View.OnClickListener() {
               @Override
               @Instrumented
               public void onClick(View v) {
                  NBSActionInstrumentation.onClickEventEnter(v, this);
                  VdsAgent.onClick(this, v);
                  // The limit of three counts selectTags, which this view only reads, so the count
                  // changes only when the caller updates that map.
                  if (selectedStates.get(labels.getKey()) && (selectTags == null || selectTags.size() < 3)) {//如果该TAG可以点击
                     selectedStates.put(labels.getKey(), false);//标签设置为高亮，并且设置为不能点击
                     tagView.setBackgroundResource(R.drawable.tag_bg_selected);
                     tagView.setTextColor(getResources().getColor(R.color.tag_click_color));
                     if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(labels.getValue().getId());
                     }
                  } else if (selectedStates.get(labels.getKey()) && selectTags != null && selectTags.size() >= 3) {//如果已经选择超过了3个标签
                     ToastUtil.showToast(context, "作品标签最多只能选3个！", R.drawable.warning_img);
                  } else {//如果标签已经高亮或者处于不能点击的状态，则恢复为初始状态
                     // Reached only for a highlighted label (state false), which returns to the
                     // normal look.
                     selectedStates.put(labels.getKey(), true);//标签设为初始状态，可以点击
                     tagView.setBackgroundResource(R.drawable.tag_bg_nomal);
                     tagView.setTextColor(getResources().getColor(R.color.tag_nomal_color));
                     if (onTagCancelClickListener != null) {
                        onTagCancelClickListener.onTagCancel(labels.getValue().getId());//同时触发删除高亮标签的回调方法
                     }
                  }
                  NBSActionInstrumentation.onClickEventExit();
               }
            });
            addView(tagView);
         }
      }
      postInvalidate();
   }

   /**
    * 设置标签点击事件
    */
   public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
      this.onTagClickListener = onTagClickListener;
   }

   /**
    * 设置标签取消点击事件
    */
   public void setOnTagCancelClickListener(OnTagCancelClickListener onTagCancelClickListener) {
      this.onTagCancelClickListener = onTagCancelClickListener;
   }

   /**
    * 标签点击设置监听器
    */
   public static interface OnTagClickListener {
      /**
       * Receives the label's id, or -1 when the ellipsis text is clicked.
       */
      void onTagClick(int position);
   }

   /**
    * 标签点击取消监听器
    */
   public static interface OnTagCancelClickListener {
      /**
       * Receives the id of the label that was un-highlighted.
       */
      void onTagCancel(int position);
   }
}
