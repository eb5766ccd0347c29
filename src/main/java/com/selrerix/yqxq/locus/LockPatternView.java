/*
 * Draws a 3×3 gesture grid and turns a finger drag across its dots into a pattern string for a
 * PatternListener. The grid is laid out on the first onDraw, once the measured size is known.
 * onTouchEvent hit-tests each touch against the dots and appends newly touched ones to
 * selectedCells. On lift it reports the dots' 1–9 indices joined in order, or null for too short a
 * path. The same PatternDot objects sit in cells and selectedCells, so a state change shows in
 * both the dot drawing and the line drawing.
 */
package com.selrerix.yqxq.locus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selrerix.yqxq.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class LockPatternView extends View {

	/**
	 * Fewest dots a reported pattern may have; a lift with 2 or 3 dots, or none, is reported as
	 * null, while a single dot is cleared silently.
	 */
	private static final int MIN_PATTERN_SIZE=4;
	/**
	 * 九宫格数组
	 * */
	private PatternDot[][] cells;
	private Bitmap normalBitmap;
	private Bitmap selectedBitmap;
	private Bitmap errorBitmap;
	private Bitmap selectedLineBitmap;
	private Bitmap errorLineBitmap;
	private Paint paint;
	private Matrix matrix;
	private List<PatternDot> selectedCells;
	/**
	 * Half the normal dot bitmap's width, used both to centre bitmaps on a dot and as the touch
	 * radius in findCellAtTouch.
	 */
	private float bitmapHalfSize;
	/**
	 * squareSize is the side of the square grid area; offsetX or offsetY centres that square along
	 * the longer axis of the view.
	 */
	private float squareSize;
	private float viewSize;
	private float offsetX;
	private float offsetY;
	private float touchX;
	private float touchY;
	private PatternListener listener;
	/**
	 * 是否触摸*/
	private boolean tracking;
	/**
	 * 是否完成*/
	private boolean finished;
	/**
	 * 是否初始化*/
	private boolean initialized;
	/**
	 * 是否连线到触摸点*/
	private boolean drawingToTouch;
	
	public LockPatternView(Context context) {
		this(context, null);
	}
	public LockPatternView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public LockPatternView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint=new Paint(Paint.ANTI_ALIAS_FLAG);
		matrix=new Matrix();
		cells=new PatternDot[3][3];
		selectedCells=new ArrayList<PatternDot>();
	}
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		// Grid positions depend on getMeasuredWidth/Height, which only hold real values after
		// measuring, so layout waits until the first draw.
		if(!initialized){
			initGrid();
		}
		drawCells(canvas);
		if(selectedCells.size()>0){
			PatternDot start=selectedCells.get(0);
			for(int i=0;i<selectedCells.size();i++){
				PatternDot end=selectedCells.get(i);
				drawLineBetween(canvas, start, end);
				start=end;
			}
			// While the finger is between dots or over an already chosen dot, a loose line follows
			// it from the last chosen dot.
			if(drawingToTouch){
				drawLineBetween(canvas, start, new PatternDot(touchX, touchY));
			}
		}
	}
	private void initGrid(){
		squareSize = getMeasuredWidth();
		viewSize = getMeasuredHeight();
		// The square takes the shorter side; e.g. a 1080×1200 view gives squareSize 1080, offsetY
		// 60 and offsetX 0.
		if(squareSize>viewSize){
			offsetX = (squareSize - viewSize) / 2;
			squareSize = viewSize;
		}else{
			offsetY = (viewSize - squareSize) / 2;
			viewSize = squareSize;
		}
		normalBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.gesture_pattern_item_bg);
		selectedBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.gesture_pattern_selected);
		errorBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.gesture_pattern_selected);
		selectedLineBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.gesture_pattern_line);
		errorLineBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.gesture_pattern_line);
		// Columns sit at a quarter, half and three quarters of the square, outer columns pushed 20
		// px outward, lower rows 20 and 40 px down; for 1080×1200 x is 250, 540, 830 and y is 330,
		// 620, 910.
		cells[0][0]=new PatternDot(offsetX-20+squareSize/4, offsetY+squareSize/4);
		cells[0][1]=new PatternDot(offsetX+squareSize/2, offsetY+squareSize/4);
		cells[0][2]=new PatternDot(offsetX+20+squareSize-squareSize/4, offsetY+squareSize/4);
		cells[1][0]=new PatternDot(offsetX-20+squareSize/4, offsetY+20+squareSize/2);
		cells[1][1]=new PatternDot(offsetX+squareSize/2, offsetY+20+squareSize/2);
		cells[1][2]=new PatternDot(offsetX+20+squareSize-squareSize/4, offsetY+20+squareSize/2);
		cells[2][0]=new PatternDot(offsetX-20+squareSize/4, offsetY+40+squareSize-squareSize/4);
		cells[2][1]=new PatternDot(offsetX+squareSize/2, offsetY+40+squareSize-squareSize/4);
		cells[2][2]=new PatternDot(offsetX+20+squareSize-squareSize/4, offsetY+40+squareSize-squareSize/4);
		bitmapHalfSize=normalBitmap.getWidth()/2;
		// Row-major numbering: the top row is 1–3 and the bottom row 7–9; these digits make up the
		// reported pattern.
		int index=1;
		for (PatternDot[] cellList : cells) {
			for (PatternDot cell : cellList) {
			    cell.index=index++;
			}
		}
		initialized=true;
	}
	 /** 
     * 画出所有格子 
     * @param canvas 
     */  
    private void drawCells(Canvas canvas){  
        for(int i=0;i<cells.length;++i){  
            for(int j=0;j<cells[i].length;++j){  
                PatternDot cell = cells[i][j];
                if(cell.state==PatternDot.STATE_SELECTED){  
                    canvas.drawBitmap(selectedBitmap,cell.centerX-bitmapHalfSize,cell.centerY-bitmapHalfSize,paint);  
                }else if(cell.state==(PatternDot.STATE_ERROR)){  
                    canvas.drawBitmap(errorBitmap,cell.centerX-bitmapHalfSize,cell.centerY-bitmapHalfSize,paint);  
                }else{  
                    canvas.drawBitmap(normalBitmap,cell.centerX-bitmapHalfSize,cell.centerY-bitmapHalfSize,paint);  
                }  
            }  
        }  
    }
    private void drawLineBetween(Canvas canvas,PatternDot start,PatternDot end){
    	// PatternDot.angleBetween returns the Euclidean distance between the dots, which becomes
    	// the line length.
    	float distance=(float) PatternDot.angleBetween(start, end);
    	float angle=angleBetween(start, end);
    	// Rotating the canvas about the start dot lets the line bitmap be drawn horizontally and
    	// stretched along x to the distance; the rotate at the end undoes it so later drawing is
    	// unaffected.
    	canvas.rotate(angle, start.centerX, start.centerY);
    	// A line takes the state of its starting dot, so after markSelectedAsError every segment
    	// switches to the error bitmap.
    	if(start.state==PatternDot.STATE_SELECTED){
    		matrix.setScale(distance/selectedLineBitmap.getWidth(), 1);
    		matrix.postTranslate(start.centerX-selectedLineBitmap.getWidth()/2, start.centerY-selectedLineBitmap.getWidth()/2);
    		canvas.drawBitmap(selectedLineBitmap, matrix,paint);
    	}else{
    		matrix.setScale(distance/errorLineBitmap.getWidth(), 1);
    		matrix.postTranslate(start.centerX-errorLineBitmap.getWidth()/2, start.centerY-errorLineBitmap.getWidth()/2);
    		canvas.drawBitmap(errorLineBitmap, matrix,paint);
    	}
    	 canvas.rotate(-angle, start.centerX, start.centerY);
    }
    /** 
     * 得到从起点指向终点的角度, 0度为水平向右
     */  
    public float angleBetween(PatternDot start,PatternDot end) {  
        // Screen y grows downward, so 90 means straight below; e.g. start (250,330) to end
        // (540,620) takes the first quadrant branch and gives atan2(290,290) = 45 degrees,
        // pointing down-right. Equal points fall through to 0.
        float dy,dx;  
        dx = start.centerX;  
        dy = start.centerY;  
        float dYYY = end.centerX;  
        float dYYY1 = end.centerY;  
        if(dYYY == dx) {  
            if(dYYY1 > dy) {  
                return 90f;  
            }  
            if(dYYY1 < dy) {  
                return 270f;  
            }  
        } else if(dYYY1 == dy) {  
            if(dYYY > dx) {  
                return 0;  
            }  
            if(dYYY < dx) {  
                return 180;  
            }  
        } else {  
            if( dYYY > dx) {  
                if(dYYY1 > dy) {                                //第一象限  
                    return 0f + angleFromDeltas(Math.abs(dYYY1-dy),Math.abs(dYYY-dx));  
                }  
                if(dYYY1 < dy) {                                //第四象限  
                    return 360f - angleFromDeltas(Math.abs(dYYY1-dy),Math.abs(dYYY-dx));  
                }  
            }else if(dYYY < dx) {  
                if(dYYY1 > dy) {                                //第二象限  
                    return  90f + angleFromDeltas(Math.abs(dYYY-dx),Math.abs(dYYY1-dy));  
                }  
                if(dYYY1 < dy) {                                //第三象限  
                    return  270f - angleFromDeltas(Math.abs(dYYY-dx),Math.abs(dYYY1-dy));  
                }  
            }  
        }  
        return 0;  
    }  
    //计算角度  
    private float angleFromDeltas(float dy, float dx) {  
        return (float)Math.toDegrees(Math.atan2(dy, dx));  
    }  
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	PatternDot cell;
    	// Both flags are recomputed on every event; only ACTION_UP sets finished, and
    	// drawingToTouch is set only by a MOVE that is off every dot or over an already chosen
    	// dot.
    	drawingToTouch=false;
    	finished=false;
    	touchX=event.getX();
    	touchY=event.getY();
    	switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if(listener!=null){
				listener.onPatternStart(true);
			}
			// A new touch discards the previous pattern; tracking starts only if the finger lands
			// on a dot, so a drag that begins off the grid selects nothing.
			clearPattern();
			cell=findCellAtTouch();
			if(cell!=null){
				tracking=true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if(tracking){
				cell=findCellAtTouch();
				if(cell==null){
					drawingToTouch=true;
				}				
			}else{
				cell=null;
			}
			break;
		case MotionEvent.ACTION_UP:
			cell=null;
			finished=true;
			tracking=false;
			break;
		default:
			cell=null;
			break;
		}
    	// The dot under the finger on ACTION_DOWN is also added here, so it becomes the first
    	// entry of the pattern.
    	if(!finished && tracking && cell!=null){
    		if(isCellSelected(cell)){
    			drawingToTouch=true;
    		}else{
    			cell.state=PatternDot.STATE_SELECTED;
    			selectedCells.add(cell);
    		}
    	}
		if (finished) {
			// A lift with no dots also reaches the second branch, since a size of 0 passes the >=
			// 0 test, so the listener receives null.
			if (selectedCells.size() == 1) {
				clearPattern();
			} else if(selectedCells.size() < MIN_PATTERN_SIZE && selectedCells.size() >= 0) {
				markSelectedAsError();
				if(listener != null) {
					listener.onPatternDetected(null);
				}
			} else {
				if(listener != null) {
					// E.g. an L drawn down the left column and across the bottom selects dots 1,
					// 4, 7, 8 and reports "1478".
					String pwdStr = "";
					for(int i = 0; i < selectedCells.size(); i++) {
						pwdStr += selectedCells.get(i).index;
					}
					listener.onPatternDetected(pwdStr);
				}
			}
		}
		invalidate();
		// Returning true keeps this view the target of the following MOVE and UP events.
		return true;
    }
    
 // 检查指定的格子是否被选择过
 	private boolean isCellSelected(PatternDot cell) {
 		return selectedCells.contains(cell);
 	}

 	/**
 	 * 清除绘制的密码
 	 */
 	public void clearPattern() {
 		// States are reset before clearing because the same objects stay in cells and would
 		// otherwise still draw as selected.
 		for (int i = 0; i < selectedCells.size(); i++) {
			selectedCells.get(i).state = PatternDot.STATE_NORMAL;
		}
 		selectedCells.clear();
 	}

 	/**
 	 * 标记所有被选中的点为错误状态
 	 */
 	public void markSelectedAsError() {
 		for (PatternDot cell : selectedCells) {
 			cell.state = PatternDot.STATE_ERROR;
		}
 	}

 	/**
 	 * 获取指定坐标在哪一个格子上
 	 */
 	private PatternDot findCellAtTouch() {
 		for (int i = 0; i < cells.length; i++) {
 			for (int j = 0; j < cells[i].length; j++) {
 				PatternDot cell = cells[i][j];
 				if (PatternDot.isInsideCircle(cell.centerX, cell.centerY, bitmapHalfSize, touchX, touchY)) {
 					return cell;
				}	
 			}
		}
 		return null;
 	}
 	
 	public void setOnPatternListener(PatternListener listener) {
 		// A null listener is ignored, so once set the listener cannot be removed through this
 		// method.
 		if(listener != null) {
 			this.listener = listener;
 		}
 	}
 	
 	
 	public interface PatternListener {
 		public void onPatternStart(boolean started);
 		public void onPatternDetected(String pwd);
 	}
    public static class PatternDot {
 		public static  int STATE_NORMAL = 1;
 		public static  int STATE_SELECTED = 2;
 		public static  int STATE_ERROR = 3;

 		public int index = 0; // 从上往下, 从左往右, 从1开始计数
 		public float centerX;
 		public float centerY;
 		public int state = STATE_NORMAL;

 		public PatternDot() {
 		}

 		public PatternDot(float x, float y) {
 			this.centerX = x;
 			this.centerY = y;
 		}
 		
 		public static  double angleBetween(PatternDot start, PatternDot end)
 		{
 			double d=Math.sqrt
 					(Math.abs(start.centerX-end.centerX)*Math.abs(start.centerX-end.centerX)
 					+Math.abs(start.centerY-end.centerY)*Math.abs(start.centerY-end.centerY)); 			
 			return d;
 		}
 		public static  boolean isInsideCircle(float dx, float dy, float r, float eventOffsetX, float eventOffsetY)
 		{
 			// Only a touch strictly inside counts: one exactly bitmapHalfSize from the centre
 			// misses the dot.
 			double d=Math.sqrt((dx-eventOffsetX)*(dx-eventOffsetX) + (dy-eventOffsetY)*(dy-eventOffsetY)); 
 			if(d<r)
 				{
 				return true;
 				}
 			else
 			{
 				return false;
 			}
 		}
 	}
}
