/*
 * Holds fetal-monitoring series in static synchronized lists that are shared across the process.
 * It builds two views of them: a de-duplicated copy of the taidong_copy values, and a list of
 * ByteEntity objects that pair fhr1 with taidong by index.
 */
package cn.obnovio.weitaixin.db;

import cn.garrerix.bluetooth.data.ByteEntity;
import cn.obnovio.weitaixin.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 封装胎心数据
 */
public class PackageData {
	public static final List<Integer> fhr2 = Collections
			.synchronizedList(new ArrayList<Integer>());
	public static final List<Integer> fhr1 = Collections
			.synchronizedList(new ArrayList<Integer>());
	public static final List<Integer> taidong_auto = Collections
			.synchronizedList(new ArrayList<Integer>());
	public static final List<Integer> taidong = Collections
			.synchronizedList(new ArrayList<Integer>());

	public static final List<Integer> taidong_copy = Collections
			.synchronizedList(new ArrayList<Integer>());
	public static final List<Integer> taidong_time = Collections
			.synchronizedList(new ArrayList<Integer>());

	public static final List<Integer> toco = Collections
			.synchronizedList(new ArrayList<Integer>());

	/**
	 * Returns a new list holding each distinct value of taidong_copy in first-seen order, so [3,
	 * 5, 3, 7] yields [3, 5, 7]. Each contains check is linear in the result size.
	 */
	public static List<Integer> getHeartMovement() {
		List<Integer> heartMovementList = new ArrayList<Integer>();
		if (!CommonUtil.isListEmpty(taidong_copy)) {
			for (Integer heartMovement : taidong_copy) {
				if (!heartMovementList.contains(heartMovement)) {
					heartMovementList.add(heartMovement);
				}
			}

		}
		return heartMovementList;
	}

	// 合并list到实体
	public static ArrayList<ByteEntity> combineList() {
		ArrayList<ByteEntity> packageData = new ArrayList<ByteEntity>();

		// fhr1 sets the entry count, so taidong needs at least as many elements as fhr1, or get
		// throws IndexOutOfBoundsException. Extra taidong values are left out.
		for (int i = 0; i < PackageData.fhr1.size(); i++) {
			ByteEntity byteEntity = new ByteEntity();
			byteEntity.setFhr1(PackageData.fhr1.get(i));
			byteEntity.setTaidong(PackageData.taidong.get(i));
			packageData.add(byteEntity);
		}

		return packageData;
	}

}
