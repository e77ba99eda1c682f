/*
 * Runs one six-by-six puzzle board: it builds item objects and sprites from a matrix of type
 * codes, turns the whole board by 90 degrees when either invisible half-board button is tapped,
 * and lets movable items slide toward the new gravity side. Each turn first settles itemsMatrix,
 * then plays the rotation, and only when the rotation ends moves each movable sprite to its new
 * cell with a squash-and-restore animation. When the last movable sprite finishes, checkLose looks
 * for a sheep (ID 1) beside a wolf (ID 3) and checkWin looks for one connected group of all sheep,
 * which starts the win sequence and level unlock; otherwise taps are accepted again.
 * isBoardRotating is the shared gate that blocks taps from rotation start until that point.
 */
package com.branovan.hollysheep.objects;

import android.graphics.Point;
import android.util.Log;

import com.branovan.hollysheep.enums.SoundsEnum;
import com.branovan.hollysheep.items.Item;
import com.branovan.hollysheep.items.ItemView;
import com.branovan.hollysheep.items.RollingStone;
import com.branovan.hollysheep.items.Sheep;
import com.branovan.hollysheep.items.Stone;
import com.branovan.hollysheep.items.Wolf;
import com.branovan.hollysheep.scenes.GameScene;
import com.branovan.hollysheep.utils.Saver;
import com.branovan.hollysheep.vo.Constants;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Флаг isBoardRotating показывает путем своих значений, находится ли доска в состояние анимации вращения
 * или в состояние анимации перемещения
 * из-за активной анимации нельзя поворачивать доску
 */
public class Board extends TaskSprite {

    /**
     * Shared by every Board: each UnseenButton is created with the current value, which is then
     * increased, so buttons created later get higher z indices.
     */
    private static int zIndex = 2;//статическая переменная, для индексации объектов на сцене
    public static TimerHandler timeHandler;

    private float nonScaledX,nonScaledY;//обычные (немасштабированные) координаты доски

    private GameScene scene;//сцена

    /**
     * Kept within 0..360; processTap wraps it before each turn so one step never leaves that
     * range.
     */
    private int currentAngle = 0;//текущий угол поворота доски
	private float timeRotating = 0.3f;//время за которое повернется доска
    private float speedOfMove = 0.09f;//время перемещения на одну ячейку
    private float speedOfSqueeze;
    private int size = 480;//размер доски
    /**
     * Type codes per cell, indexed [column][row]: 0 is empty and code n builds an instance of
     * objectClasses.get(n-1).
     */
    private int[][] boardMatrix;//матрица вводных условий доски
    /**
     * Raised when the rotation modifier starts and cleared only after every movable sprite
     * finished a fall that was not a win, so taps during either animation are ignored.
     */
    private boolean isBoardRotating = false;

    private int dimention = 6;//размерность игрового поля
    /**
     * 480/6 = 80 pixels; showFalling divides travelled distance by this to count cells.
     */
    private int sizeOfTile = size/dimention;//размер отдельной ячейки
    /**
     * 0 falls toward +row, 1 toward +column, 2 toward -row, 3 toward -column, matching fallObjects
     * and prepareForScale.
     */
    private int gravityOrientation = 0;//РЕАЛЬНАЯ ориентация при вызове вращения var = 0,1,2,3
    private String[] orientations = {"down","right","up","left"};// названия ориентаций

    /**
     * Scratch values written by prepareForScale for one sprite and read by createItemModefier
     * right after, so the two must be called in that order for each sprite.
     */
    private float startSizeX, startSizeY, finishSizeX, finishSizeY;
    private float startSize = 1f;//исходный размер ячеек TaskSprite для анимации
    /**
     * Taken off the scale along the fall axis once per cell fallen, e.g. 3 cells give 1 - 0.3 =
     * 0.7.
     */
    private float squeezeCoef = 0.1f;//сжатие спрайта на каждую пройденную ячейку
    private float finishSize = 0.5f;//финишный размер ячеек TaskSprite для анимации

    private int numberOfMovable = 0;//количество ПОДВИЖНЫХ элементов
    /**
     * Compared with numberOfMovable to tell when the whole fall has ended; reset after a
     * non-winning fall and in refresh.
     */
    private int movableCounter = 0;//сколько спрайтов дошло до завершающей части своего движения

    /**
     * Rebuilt by createItemModefier for each sprite; showFalling registers it at once, before the
     * next sprite overwrites it.
     */
    private SequenceEntityModifier itemModefier;
    private ArrayList<ItemView> itemViews;//спрайты элементов матрицы, для ускоренного доступа
    private Item[][] itemsMatrix;//каждый обьект в матричной форме
    /**
     * Indexed by matrix type code, so slot 0 stays 0; checkWin reads the sheep total from slot 1.
     */
    private ArrayList<Integer> numberOfEachItem;//количество элементов каждого типа
    private ArrayList<Class> objectClasses;//список типов элементов

    private UnseenButton leftButton;
    private UnseenButton rightButton;

    /**
     * Builds the items from the matrix first, then two buttons that split the board's 480-pixel
     * width into halves, each 5 pixels narrower than 240, leaving a gap at the right of each half.
     * The board rotates about its own center.
     */
    public Board(float pX, float pY, TextureRegion texture, GameScene scene, int[][] matrix) {
        super(pX, pY, texture,0);
        this.scene = scene;
        this.nonScaledX = pX;
        this.nonScaledY = pY;
        this.setRotationCenter(getWidth()/2, getHeight()/2);
        boardMatrix = matrix;
        itemsMatrix = new Item[dimention][dimention];

        // The class list must exist before createItemMatrix, which maps type codes through it.
        creatItemClasses();
        createItemMatrix();//создает элементы и их спрайты

        leftButton = new UnseenButton(pX,pY,size/2-5,size,zIndex++);
        rightButton = new UnseenButton(size/2+pX,pY,size/2-5,size,zIndex++);

    }

    /**
     * Items are children of the board, so their positions are board-local and they turn with it;
     * sortChildren then orders the scene by z index.
     */
    public void attachToScene(){
        scene.attachChild(this);
        scene.attachChild(leftButton);
        scene.attachChild(rightButton);
        for (ItemView obj : itemViews)
            this.attachChild(obj); //обязательно отрисовка элементов через доску
        scene.sortChildren();
    }

    /**
     * Only the two buttons are touch areas; processTap tells them apart by equality.
     */
    public void registerTouchArea(){
        scene.registerTouchArea(leftButton);
        scene.registerTouchArea(rightButton);
    }

    /**
     * Loads a new matrix into the same board: old sprites are detached before createItemMatrix
     * replaces itemViews, since afterwards the list no longer reaches them. Counters, angle and
     * orientation return to zero, the rotation is snapped back without animation, and clearing
     * isBoardRotating accepts taps again.
     */
    public void refresh(int[][] matrix){
        for (ItemView object : itemViews)//убираем старые спрайты с доски
            this.detachChild(object);

        boardMatrix = matrix;
        numberOfMovable = 0;
        movableCounter = 0;
        createItemMatrix();

        for (ItemView obj : itemViews)
            this.attachChild(obj); //обязательно отрисовка элементов через доску
        gravityOrientation = 0; //дефолтная ориентация
        currentAngle = 0;
        this.setRotation(gravityOrientation);
        isBoardRotating = false;

    }

    /**
     * Right turns +90 and steps orientation forward, left turns -90 and steps it back. The angle
     * is wrapped before the turn: four right taps reach 360, so a fifth resets to 0 and turns 0 to
     * 90; a left tap at 0 starts from 360 and turns 360 to 270 while orientation goes 0 to 3.
     */
    public void processTap(Scene.ITouchArea pTouchArea) {
        Log.i("Tag","onTap = "+isBoardRotating);
        if (!isBoardRotating) {
            if (rightButton.equals(pTouchArea)) {
                gravityOrientation = gravityOrientation == 3 ? 0 : gravityOrientation + 1;
                currentAngle = currentAngle != 360 ? currentAngle : 0;
                int angle = currentAngle + 90;
                rotateBoard(currentAngle, angle);
                currentAngle = angle;
            }
            if (leftButton.equals(pTouchArea)) {
                gravityOrientation = gravityOrientation == 0 ? 3 : gravityOrientation - 1;
                currentAngle = currentAngle == 0 ? 360 : currentAngle;
                int angle = currentAngle - 90;
                rotateBoard(currentAngle, angle);
                currentAngle = angle;
            }
        }
    }

    /**
     * The matrix is settled before the animation so that showFalling, run when the rotation ends,
     * already knows each item's target cell.
     */
    public void rotateBoard(int startAngle, int finishAngle) {
        fallObjects(); //сначала пересчитываем матрицу, затем запускаем вращение

        this.registerEntityModifier(new RotationModifier(timeRotating, startAngle, finishAngle,
                new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                        isBoardRotating = true;
                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                        showFalling();//перемещаем спрайты на новые места согласно матрице
                    }
                }));
    }


    /**
     * Builds a three-step sequence: move to cell (i, j) in board pixels over speed seconds, squash
     * to the finish scale in 0.1 s, then restore in 0.1 s. The scale fields are copied into finals
     * so the listener compares this sprite's values even after the fields are rewritten for the
     * next sprite.
     */
    public void createItemModefier(final ItemView obj, final float speed, final int i, final int j){
        final float startX = startSizeX;
        final float finishX = finishSizeX;
        final float startY = startSizeY;
        final float finishY = finishSizeY;
        itemModefier = new SequenceEntityModifier(
                new SequenceEntityModifier.ISubSequenceShapeModifierListener() {//выполнение последовательного(друг за другом) списка модефикаторов отдельно
                    @Override
                    public void onSubSequenceStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity, int i) {
                    }

                    @Override
                    public void onSubSequenceFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity, int i) {
                        // Index 2 is the third modifier, the scale back to full size, so each
                        // sprite is counted once as it finishes its last step.
                        if(i==2) { //учитываем только последнюю часть последовательности
                            // Counted for every movable sprite, moved or not, so the count reaches
                            // numberOfMovable exactly when the last one is done.
                            movableCounter++;
                            // Equal start and finish scale means zero cells fallen (1 - 0.1 * 0 =
                            // 1), so only sprites that actually moved play the fall sound.
                            if(startX!=finishX||startY!=finishY)
                                SoundsEnum.FALL.play();
                            // checkLose runs first and checkWin is evaluated whatever checkLose
                            // found.
                            if (movableCounter == numberOfMovable) {        //все подвижные спрайты завершили движение
                                checkLose();
                                if (checkWin()) {
                                    checkWin();
                                    showDissapear();
                                    // The next level unlocks only when the level just won is the
                                    // highest one open. The count is then capped at a full pack.
                                    if(scene.levelNumber == Constants.numberOfAvaibleLevels[Constants.CURRENT_PACK-1])//==level counter
                                        Constants.numberOfAvaibleLevels[Constants.CURRENT_PACK-1]+=1;//++level counter
                                    if(Constants.numberOfAvaibleLevels[Constants.CURRENT_PACK-1]>=Constants.NUMBER_OF_LEVELS_IN_PACK)
                                        Constants.numberOfAvaibleLevels[Constants.CURRENT_PACK-1] = Constants.NUMBER_OF_LEVELS_IN_PACK;
                                    Saver.saveLevelsData();
                                } else {
                                    // Without a win the counter is cleared for the next fall and
                                    // taps are enabled; after a win isBoardRotating stays set, so
                                    // the board takes no further turns.
                                    movableCounter = 0;
                                    Log.i("TAG","move finished, boardRotating = " + isBoardRotating);
                                    isBoardRotating = false;
                                }

                            }
                        }
                    }
                },new MoveModifier(speed, obj.getX(), obj.getWidth() * i, obj.getY(), obj.getHeight() * j),
                new ScaleModifier(0.1f, startSizeX, finishSizeX, startSizeY, finishSizeY),
                new ScaleModifier(0.1f, finishSizeX, startSizeX, finishSizeY, startSizeY));
    }

    /**
     * Fills itemsMatrix and a fresh itemViews list from boardMatrix, creating each item through
     * its class's public no-argument constructor. The matrix array is reused across refresh, so
     * empty cells must be nulled explicitly. numberOfMovable is only increased here, which is why
     * refresh zeroes it first.
     */
    public void createItemMatrix(){
        itemViews = new ArrayList<ItemView>();
        numberOfEachItem = new ArrayList<Integer>();
        for(int i=0;i<dimention;i++)//сделать матрицу элементов -- БЕЗ анимации
            for(int j=0;j<dimention;j++) {
                if(boardMatrix[i][j]-1>=0) {//типы инициирующей матрицы НЕ с нуля, ноль означает отсутствие элемента
                    try {
                        // A code above 4 fails in get inside the try and surfaces, like any
                        // reflection failure, as a RuntimeException.
                        Constructor constr = objectClasses.get(boardMatrix[i][j]-1).getConstructor();//глобальный список должен соответствовать типам в матрице
                        itemsMatrix[i][j] = (Item) constr.newInstance();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    addToNumberOfEachItem(boardMatrix[i][j]);
                    if (itemsMatrix[i][j].isMovable()) //counting movable sprites here
                        numberOfMovable++;
                    itemViews.add(new ItemView(i, j, itemsMatrix[i][j], scene));//each sprite corresponds to a single object in matrix with same place on the screen
                    scene.sortChildren();
                }
                else
                    itemsMatrix[i][j]=null;
            }
        scene.sortChildren();
    }

    /**
     * The order fixes the type codes: 1 Sheep, 2 Stone, 3 Wolf, 4 RollingStone, since code n uses
     * index n-1.
     */
    public void creatItemClasses(){
        objectClasses = new ArrayList<Class>(){{
                        add(Sheep.class);   add(Stone.class);   add(Wolf.class);    add(RollingStone.class);
                    }};
    }

    /**
     * Only rewrites itemsMatrix; sprites follow later in showFalling. An orientation outside 0..3
     * moves nothing.
     */
    public void fallObjects(){
        switch (gravityOrientation){ // переменная gravityOrientation представляет сторону в которую будет все падать
            case 0: downFall(); break;
            case 1: rightFall();break;
            case 2: upFall();   break;
            case 3: leftFall(); break;
        }
    }


    /**
     * Rows are scanned from the top so the item nearest the goal moves first and those behind
     * stack onto it. Each movable item steps up while the cell above is empty and stops at any
     * item, movable or not; immovable items never move.
     */
    public void upFall(){
		for(int i=0;i<dimention;i++)
			for(int j=0;j<dimention;j++) {
                if(itemsMatrix[i][j]==null)
				    continue;
				if (itemsMatrix[i][j].isMovable()) {//ячейка есть и она подвижна - начинаем падение
                    for(int k=j;k-1>=0;k--)//пока наверху ничего нет, и есть это верхнее место >=0, продолжаем роняться
                        if(itemsMatrix[i][k-1]==null){
                            itemsMatrix[i][k-1] = itemsMatrix[i][k];//переносим -
                            itemsMatrix[i][k] = null;// - вверх
                        }
						else break;
                }
            }
    }

	/**
	 * Scans from the bottom row upward: in a column with items at rows 0 and 1 over empty cells,
	 * row 1 drops to 5 first and row 0 then stops at 4. Scanning top-down would leave row 0
	 * blocked at 0 by an item that then moves away, leaving a gap.
	 */
	public void downFall(){
		for(int i=dimention-1;i>=0;i--)
			for(int j=dimention-1;j>=0;j--) {
                if(itemsMatrix[i][j]==null)
                    continue;
				if (itemsMatrix[i][j].isMovable()) {
                    for(int k=j;k+1<dimention;k++)//пока внизу ничего нет, и есть это нижнее меcто < [dimention], продолжаем роняться
                        if(itemsMatrix[i][k+1]==null){
                            itemsMatrix[i][k+1] = itemsMatrix[i][k];//переносим -
                            itemsMatrix[i][k] = null;// - вниз
						}
						else break;
				}
			}
        }
			
	
	/**
	 * Same scheme as downFall along the column axis: the largest column index goes first so items
	 * pack against the right edge.
	 */
	public void rightFall() {
		for(int i=dimention-1;i>=0;i--){
			for(int j=dimention-1;j>=0;j--) {
                if(itemsMatrix[i][j]==null)
                    continue;
				if (itemsMatrix[i][j].isMovable()) {
                    for(int k=i;k+1<dimention;k++)//пока справа ничего нет, и есть это Правое меcто < [dimention], продолжаем роняться
                        if(itemsMatrix[k+1][j]==null){
                            itemsMatrix[k+1][j] = itemsMatrix[k][j];//переносим -
                            itemsMatrix[k][j] = null;// - вправо
						}
						else break;
                }
			}
		}
	}
	
	/**
	 * Mirror of rightFall: column 0 goes first, so items pack against the left edge.
	 */
	public void leftFall() {
		for(int i=0;i<dimention;i++)
			for(int j=0;j<dimention;j++) {
                if(itemsMatrix[i][j]==null)
                    continue;
				if (itemsMatrix[i][j].isMovable()) {
                    for(int k=i;k-1>=0;k--)//пока СЛЕВА ничего нет, и есть это ЛЕВОЕ меcто >= 0, продолжаем роняться
                        if(itemsMatrix[k-1][j]==null){
                            itemsMatrix[k-1][j] = itemsMatrix[k][j];//переносим -
                            itemsMatrix[k][j] = null;// - влево
						}
						else break;
                }
            }
		}


    /**
     * For each sprite whose item is still in the matrix and has ID 1, starts a 1 s shrink to 0.01,
     * a full turn and a 1.2 s fade together. The fade's start plays the bleat numberOfMovable
     * times and its end calls scene.winDialog.moveDialog, so with several sheep that call happens
     * once per sheep.
     */
    public void showDissapear(){
		for(final ItemView obj:itemViews)//итератор по спрайтам
				for(int i=0;i<dimention;i++)
					for(int j=0;j<dimention;j++)//итератор по массиву
                        if(obj.getItem().equals(itemsMatrix[i][j]) && obj.getItem().getID()==1) { //спрайт овцы из матрицы - запускаем анимацию исчезновения
                            obj.setScaleCenter(obj.getHeight()/2,obj.getWidth()/2);
                                obj.registerEntityModifier(new ScaleModifier(1,1,0.01f));
                                obj.setRotationCenter(obj.getHeight()/2,obj.getWidth()/2);
                                obj.registerEntityModifier(new RotationModifier(1, obj.getRotation(), obj.getRotation()+360));
                                obj.registerEntityModifier(new AlphaModifier(1.2f, 1, 0,
                                        new IEntityModifier.IEntityModifierListener() {
                                            @Override
                                            public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                                                for (int p=0; p<numberOfMovable; p++) //победный вскрик овечек
                                                    SoundsEnum.BLEATING.play();
                                                    }

                                            @Override
                                            public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                                                scene.winDialog.moveDialog();
                                            }
                                        }));

                            }

    }

    /**
     * Moves each movable sprite to the cell its item now holds in itemsMatrix, found by equals on
     * the item; sprites of immovable items keep their place.
     */
    public void showFalling(){
        for(final ItemView obj:itemViews)//итератор по спрайтам
				for(int i=0;i<dimention;i++)
					for(int j=0;j<dimention;j++)//итератор по массиву
						if(obj.getItem().equals(itemsMatrix[i][j]))//спрайт соответствует элементу в этой клетке - переносим его туда
                        if(obj.getItem().isMovable()) {
                            // Straight-line distance in board pixels from the sprite to its
                            // target; a fall runs along one axis, so this is the travel length.
                            float resultDist = (float) Math.sqrt(((obj.getX() - i * obj.getWidth()) * (obj.getX() - i * obj.getWidth())) + ((obj.getY() - j * obj.getHeight()) * (obj.getY() - j * obj.getHeight())));
                            // E.g. from y = 80 to row 4 with 80-pixel tiles: 240 / 80 = 3 cells,
                            // giving a 0.27 s move and a squash to 0.7.
                            int numOfCells = Math.round(resultDist/sizeOfTile);
                            // A sprite that stays put still gets 0.09 s, so its sequence runs and
                            // it is counted in movableCounter.
                            float speed = speedOfMove * Math.max(numOfCells, 1);
                            // Must come before createItemModefier, which reads the scale fields
                            // this sets.
                            prepareForScale(obj,numOfCells);
                            createItemModefier(obj,speed,i,j);
                            obj.registerEntityModifier(itemModefier);
                        obj.setIndexX(i);obj.setIndexY(j);
                    }
    }

/*
 * простой обход в ширину: проверяем, что все овцы образуют одну связную группу
 */
    public boolean checkWin(){
        // Counts the group joined through equal-ID neighbours around one sheep and wins only if
        // that group holds every sheep counted in numberOfEachItem. E.g. three sheep with two
        // touching give a count of 2, not 3, so the result is false.
        boolean result = false;
        // The inner break ends only that column's scan, so the start is the first sheep in the
        // last column holding one; any sheep serves because the whole group is compared.
        int startX = 0,startY = 0;
        int[][] used = new int[dimention][dimention];

        ArrayList<Point> queue = new ArrayList<Point>();
        int id = 1;// id овцы

        for(int i=0;i<dimention;i++) {
            for (int j = 0; j < dimention; j++) {
                if (itemsMatrix[i][j] != null && itemsMatrix[i][j].getID() == id) { //ищем овцу в строке i
                    startX = i;
                    startY = j;
                    break;
                }
            }
        }

        queue.add(new Point(startX,startY));
        used[startX][startY] = 1;

        // Breadth-first: the head is read, its four neighbours with the same ID and not yet marked
        // are marked and appended, then the head is removed. Marking on append keeps a cell from
        // being queued twice.
        while(!queue.isEmpty()){
            int i = queue.get(0).x;
            int j = queue.get(0).y;
           if (i-1 >= 0 && itemsMatrix[i-1][j] != null  && itemsMatrix[i][j].getID()==itemsMatrix[i-1][j].getID() && used[i-1][j]==0) {
               queue.add(new Point(i-1, j));//сразу же добавляем в очередь, но не подразумеваем, что с этой клеткой завершена обработка её соседей
               used[i-1][j] = 1;
           }
           if (i+1  < dimention && itemsMatrix[i+1][j] != null && itemsMatrix[i][j].getID()==itemsMatrix[i+1][j].getID() && used[i+1][j]==0) {
               queue.add(new Point(i+1,j));
               used[i+1][j] = 1;
           }
           if (j-1 >= 0 && itemsMatrix[i][j-1] != null  && itemsMatrix[i][j].getID()==itemsMatrix[i][j-1].getID() && used[i][j-1]==0) {
               queue.add(new Point(i, j-1));
               used[i][j-1] = 1;
           }
           if (j+1 < dimention && itemsMatrix[i][j+1] != null  && itemsMatrix[i][j].getID()==itemsMatrix[i][j+1].getID() && used[i][j+1]==0) {
               queue.add(new Point(i,j+1));
               used[i][j+1] = 1;
           }
            queue.remove(0);
       }//обход завершен
        // Every marked cell belongs to the group, the start included.
        int counter = 0;
        for(int i=0;i<dimention;i++)
            for(int j=0;j<dimention;j++)
                if(used[i][j] == 1) {
                    counter++;
                }
            // Relies on a sheep's getID() equalling its matrix code 1, because the total is
            // indexed by code.
            if(counter == numberOfEachItem.get(id))
                result = true;
        return result;
    }

    /**
     * True when any of the four orthogonal neighbours holds an item of the same ID; cell (i, j)
     * itself must hold an item.
     */
    public boolean hasNeigbor(int i, int j){
        return (i-1 >= 0 && itemsMatrix[i-1][j] != null && itemsMatrix[i][j].getID()==itemsMatrix[i-1][j].getID() ||
               i+1 < dimention  && itemsMatrix[i+1][j] != null && itemsMatrix[i][j].getID()==itemsMatrix[i+1][j].getID() ||
               j-1 >= 0 && itemsMatrix[i][j-1] != null && itemsMatrix[i][j].getID()==itemsMatrix[i][j-1].getID() ||
               j+1 < dimention  && itemsMatrix[i][j+1] != null && itemsMatrix[i][j].getID()==itemsMatrix[i][j+1].getID());
    }



    /**
     * Finds sheep (ID 1) and checks their neighbours in the order column-1, column+1, row-1, row+1
     * for a wolf (ID 3). On the first pair the wolf's sprite moves onto the sheep's cell and a 0.5
     * s timer asks the scene manager for the game screen of the current pack and level again. With
     * no pair nothing happens.
     */
    public void checkLose(){
        for(int i=0;i<dimention;i++)
            for(int j=0;j<dimention;j++) {
                if (itemsMatrix[i][j] != null && itemsMatrix[i][j].getID() == 1) { //ГЕРОЙ НАЙДЕН, теперь проверим все 4 стороны на соседство с ВОЛКОМ

                    if(i-1 >= 0 && itemsMatrix[i-1][j] != null && //слева
                                    itemsMatrix[i-1][j].getID()==3){
                        int wolfX = i-1;int wolfY = j;
                        int sheepX = i;int sheepY = j;
                        for(ItemView obj:itemViews)
                            if(obj.getItem().equals(itemsMatrix[wolfX][wolfY])){
                                obj.moveTaskSprite(scene, sheepX * obj.getWidth(), sheepY * obj.getHeight(), 5, 1);
                                scene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
                                    @Override
                                    public void onTimePassed(TimerHandler pTimerHandler) {
                                        Constants.sceneManager.setGameScreen(Constants.CURRENT_PACK,
                                                Constants.CURRENT_LEVEL);
                                    }
                                }));
                            }
                        // Returning here stops after one wolf, so only one lose sequence and one
                        // timer are started.
                        return;
                    }

                    if(i+1 < dimention && itemsMatrix[i+1][j] != null && //справа
                                    itemsMatrix[i+1][j].getID()==3){
                        int wolfX = i+1;int wolfY = j;
                        int sheepX = i;int sheepY = j;
                        for(ItemView obj:itemViews)
                            if(obj.getItem().equals(itemsMatrix[wolfX][wolfY])) {
                                obj.moveTaskSprite(scene, sheepX * obj.getWidth(), sheepY * obj.getHeight(), 5, 1);
                                scene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
                                    @Override
                                    public void onTimePassed(TimerHandler pTimerHandler) {
                                        Constants.sceneManager.setGameScreen(Constants.CURRENT_PACK,
                                                Constants.CURRENT_LEVEL);
                                    }
                                }));
                            }
                        return;
                    }

                    if(j-1 >= 0 && itemsMatrix[i][j-1] != null && //сверху
                                    itemsMatrix[i][j-1].getID()==3){
                        int wolfX = i;int wolfY = j-1;
                        int sheepX = i;int sheepY = j;
                        for(ItemView obj:itemViews)
                            if(obj.getItem().equals(itemsMatrix[wolfX][wolfY])) {
                                obj.moveTaskSprite(scene, sheepX * obj.getWidth(), sheepY * obj.getHeight(), 5, 1);
                                scene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
                                    @Override
                                    public void onTimePassed(TimerHandler pTimerHandler) {

                                        Constants.sceneManager.setGameScreen(Constants.CURRENT_PACK,
                                                Constants.CURRENT_LEVEL);
                                    }
                                }));
                            }
                        return;
                    }

                    if(j+1 < dimention && itemsMatrix[i][j+1] != null && //снизу
                                    itemsMatrix[i][j+1].getID()==3){
                        int wolfX = i;int wolfY = j+1;
                        int sheepX = i;int sheepY = j;
                        for(ItemView obj:itemViews)
                            if(obj.getItem().equals(itemsMatrix[wolfX][wolfY])) {
                                obj.moveTaskSprite(scene, sheepX * obj.getWidth(), sheepY * obj.getHeight(), 5, 1);
                                scene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
                                    @Override
                                    public void onTimePassed(TimerHandler pTimerHandler) {

                                        Constants.sceneManager.setGameScreen(Constants.CURRENT_PACK,
                                                Constants.CURRENT_LEVEL);

                                    }
                                }));
                            }
                        return;
                    }
                }
        }
    }

    /**
     * Sets the squash for the fall just measured: only the axis of motion shrinks, by 0.1 per
     * cell, and the scale center sits on the edge the sprite lands against (bottom, right, top or
     * left for orientations 0 to 3) so that edge stays put. E.g. orientation 1 and 2 cells: X goes
     * 1 to 0.8 and back around x = width.
     */
    public void prepareForScale(ItemView obj, int numberOfCells){
        switch (gravityOrientation){
            case 0:{
                startSizeX = startSize; startSizeY = startSize;
                finishSizeX = startSize; finishSizeY = startSize - squeezeCoef * numberOfCells;
                obj.setScaleCenterY(obj.getHeight());
            } break;
            case 1:{
                startSizeX = startSize; startSizeY = startSize;
                finishSizeX = startSize - squeezeCoef * numberOfCells; finishSizeY = startSize;
                obj.setScaleCenterX(obj.getWidth());
            } break;
            case 2:{
                startSizeX = startSize; startSizeY = startSize;
                finishSizeX = startSize; finishSizeY = startSize - squeezeCoef * numberOfCells;
                obj.setScaleCenterY(0);
            } break;
            case 3:{
                startSizeX = startSize; startSizeY = startSize;
                finishSizeX = startSize - squeezeCoef * numberOfCells; finishSizeY = startSize;
                obj.setScaleCenterX(0);
            } break;
        }
    }

    /**
     * Grows the list with zeros up to index number, then adds one; e.g. on an empty list, code 3
     * adds slots 0 to 3 and sets slot 3 to 1.
     */
    private void addToNumberOfEachItem(int number){
        if(numberOfEachItem.size() <= number)
         for(int i=numberOfEachItem.size();i<=number;i++)
             numberOfEachItem.add(0);

        numberOfEachItem.set(number,numberOfEachItem.get(number)+1);
    }
}
