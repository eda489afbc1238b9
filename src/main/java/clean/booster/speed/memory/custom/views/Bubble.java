package clean.booster.speed.memory.custom.views;

/**
 * State for one bubble. Instances are reused through reset() instead of being discarded.
 */
class Bubble {
    public Bubble(BubblesView bubblesview) {
        bubblesView = bubblesview;
        // nextInt(0x4d) yields 0..76, so size is 51..127.
        size = 51 + bubblesView.random.nextInt(0x4d);
    }

    private int type;
    private float speed;
    private float angle;
    private float x;
    private float y;
    final BubblesView bubblesView;
    private int size;

    public void reset() {
        type = 0;
        speed = 0.0F;
        angle = 0.0F;
        x = 0.0F;
        y = 0.0F;
        // A reused bubble also gets a fresh random size in the same range as the constructor.
        size = 51 + bubblesView.random.nextInt(0x4d);
    }

    public int getType() {
        return type;
    }

    public void setType(int i) {
        type = i;
    }

    public int getSize() {
        return size;
    }

    public float getX() {
        return x;
    }

    public void setX(float f) {
        x = f;
    }

    public float getY() {
        return y;
    }

    public void setY(float f) {
        y = f;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float f) {
        speed = f;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float f) {
        angle = f;
    }
}
