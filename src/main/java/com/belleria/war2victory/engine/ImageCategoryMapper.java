/*
 * Picks the image category that pictures of a numeric type code are stored under.
 */
package com.belleria.war2victory.engine;

public final class ImageCategoryMapper {
	// 按类型编号选择图片分类
	public static ImageCategory toImageCategory(int browType) {
		// Codes 1 and 2 give other, 3 gives army, 4, 8 and 9 give cimelia, 5 officer, 6 rank and 7
		// position; any other code, including 0 or a negative, falls back to other.
		switch (browType) {
		case 1:
			return ImageCategory.other;
		case 2:
			return ImageCategory.other;
		case 3:
			return  ImageCategory.army;
		case 4:
			return ImageCategory.cimelia;
		case 5:
			return ImageCategory.officer;
		case 6:
			return ImageCategory.rank;
		case 7:
			return ImageCategory.position;
		case 8:
			return ImageCategory.cimelia;
		case 9:
			return ImageCategory.cimelia;
		}
		return ImageCategory.other;
	}
}
