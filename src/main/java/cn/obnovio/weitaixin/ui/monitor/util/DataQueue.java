/*
 * Holds one process-wide FIFO queue of ByteEntity packets and two separately settable ByteEntity
 * slots. Producers add single packets or whole lists. Consumers either poll, which returns null
 * when the queue is empty, or take, which waits for a packet. Both slots start as fresh ByteEntity
 * objects, so their getters return non-null until a caller stores null.
 */
package cn.obnovio.weitaixin.ui.monitor.util;

import cn.garrerix.bluetooth.data.ByteEntity;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class DataQueue {

    private static DataQueue dataQueue;
    private LinkedBlockingQueue<ByteEntity> heartRates = new LinkedBlockingQueue<>();
    private ByteEntity byteEntity = new ByteEntity();
    private ByteEntity byteEntity1 = new ByteEntity();


    private DataQueue() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * caller shares one queue and one pair of slots.
     */
    public static DataQueue getInstance() {
        if (dataQueue == null) {
            dataQueue = new DataQueue();
        }
        return dataQueue;
    }

    public void addHeartRatePackage(ByteEntity heartRateValue) {
        heartRates.offer(heartRateValue);
    }

    public void addHeartRatePackage(List<ByteEntity> list) {
        heartRates.addAll(list);
    }

    public boolean isEmpty() {
        return heartRates.isEmpty();
    }

    public ByteEntity getHeartRates() {
        return heartRates.poll();
    }

    /**
     * Blocks the calling thread until a packet is queued; interrupting the wait throws
     * InterruptedException.
     */
    public ByteEntity getHeartRates1() throws InterruptedException {
        return heartRates.take();
    }

    public int getHeartRatesSize() {
        return heartRates.size();
    }

    public ByteEntity getByteEntity() {
        return byteEntity;
    }

    public void setByteEntity(ByteEntity byteEntity) {
        this.byteEntity = byteEntity;
    }

    public ByteEntity getByteEntity1() {
        return byteEntity1;
    }

    public void setByteEntity1(ByteEntity byteEntity1) {
        this.byteEntity1 = byteEntity1;
    }

    public void clear() {
        heartRates.clear();
    }
}
