// Stands in for com.a.a.b.a.g, the obfuscated Universal-Image-Loader QueueProcessingType; each
// constant carries the matching com.nostra13.universalimageloader.core.assist.QueueProcessingType.
package com.a.a.b.a;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public enum g {
	FIFO(QueueProcessingType.FIFO),
	LIFO(QueueProcessingType.LIFO);

	public final QueueProcessingType type;

	g(QueueProcessingType type) {
		this.type = type;
	}
}
