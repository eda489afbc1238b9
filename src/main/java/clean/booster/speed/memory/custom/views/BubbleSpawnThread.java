package clean.booster.speed.memory.custom.views;

import java.util.Iterator;

/**出气泡线程*/
class BubbleSpawnThread extends Thread {
    BubbleSpawnThread(BubblesView bubblesView) {
        super();
        this.bubblesView = bubblesView;
    }

    final BubblesView bubblesView;

    /**
     * The pause checks come before the running check, so a paused or suspended view does not leave
     * this loop until it resumes.
     */
    public void run() {
        while (true) {
            if (bubblesView.paused || bubblesView.suspended) {
                continue;
            }

            if (!bubblesView.running) {
                break;
            }

            try {
                // nextInt(2) is 0 or 1, so each wait is either 1000 or 2000 ms.
                Thread.sleep(1000 + bubblesView.random.nextInt(2) * 1000);
            } catch (InterruptedException exception) {
                exception.printStackTrace();
            }

            // Null slots are not counted, so the cap of 8 applies to live bubbles only.
            int bubbleCount = 0;
            Bubble bubble;
            for (Iterator iterator = bubblesView.bubbles.iterator(); iterator.hasNext();) {
                bubble = (Bubble)iterator.next();
                if (bubble != null) {
                    bubbleCount++;
                }
            }

            if (bubbleCount < 8) {
                // Takes the last recycled bubble before allocating a new one. It is reset first
                // and then removed from the pool.
                int size = bubblesView.recycledBubbles.size();
                if (size > 0) {
                    bubble = (Bubble)bubblesView.recycledBubbles.get(size - 1);
                    bubble.reset();
                    bubblesView.recycledBubbles.remove(size - 1);
                } else {
                    bubblesView.createdCount = bubblesView.createdCount + 1;
                    System.out.println((new StringBuilder()).append("new bubble: ").append(bubblesView.createdCount).toString());
                    bubble = new Bubble(bubblesView);
                }

                // Type falls in 6..17 and speed in 15..23. Each bubble starts at the bottom centre
                // of the view.
                bubble.setType(6 + bubblesView.random.nextInt(12));
                bubble.setSpeed(15F + bubblesView.random.nextFloat() * 8F);
                bubble.setX(bubblesView.viewWidth / 2);
                bubble.setY(bubblesView.viewHeight);
                float angle;
                // Draws again until the value is nonzero so that every bubble drifts sideways. The
                // final angle lies in [-1.15, 1.15) and is never 0.
                for (angle = bubblesView.random.nextFloat() - 0.5F; angle == 0.0F; angle = bubblesView.random.nextFloat() - 0.5F) {
                    continue;
                }
                bubble.setAngle(angle * 2.3F);
                bubblesView.bubbles.add(bubble);
            }
        }
    }
}
