/*
 * Computes SHA-1 digests of byte arrays as 20 raw bytes or 40 lowercase hex characters. digest
 * calls updateDigest, which resets hashState to the initial values and pads the input with
 * padMessage. For each 64-byte block it loads 16 big-endian words into schedule and runs compress,
 * which expands them to 80 words, does the 80 rounds and adds the result into hashState. hashState
 * and schedule are instance fields reused on every call, so one instance should compute one digest
 * at a time.
 */
package com.selrerix.yqxq.util;

/**
 * Sha-1 Digest
 *
 * <p>
 * 摘要算法，做SHA-1摘要需要5个基本的变量(32位的int型变量)，算法步骤如下：
 *
 * 1、初始化摘要算法中的5个基本变量，步骤为：
 *
 * a. A = 0x67452301
 *
 * b. B = 0xefcdab89
 *
 * c. C = 0x98badcfe
 *
 * d. D = 0x10325476
 *
 * e. E = 0xc3d2e1f0
 *
 * 所有的运算都针对5个变量值进行，在计算结束前5个变量会被用作输出值
 *
 *
 *
 * 2、对初始输入数据进行一定的数据填充，使输入数据的长度满足 length%512 == 448 条件
 *
 * 填充的数据第一个位为1,其余为0
 *
 * 填充完成后，再在数据后边添加原始的输入数据长度的一个64比特位的bigendian值
 *
 * 经过上面的数据填充和增加原始数据长度后得到的数据长度应该是512的整倍数
 *
 *
 *
 * 3、将数据逐个512比特的处理，每个512比特输入数据和5个基本变量被复制到临时变量A0,B0,C0,D0,E0中
 *
 * 然后采用4个循环，进行80轮的操作
 *
 * 4、对输入的512比特数据进行变换
 *
 * 5、4个循环的操作定义和运算如下所示：
 *
 * for(j=0;j<=15;j++)
 *
 * { W[j] = M[pos+j]; }
 *
 * for(j=16;j<=79;j++)
 *
 * { W[j] = (W[j-3] XOR W[j-8] XOR W[j-14] XOR W[j-16]) leftrotate 1;}
 *
 * M[pos+j], j = 0~15，把M数组的数据拆分成16个字，每个字是32位
 *
 * W[j], j = 16~79，用上面的公式计算
 *
 * for(j=0;j<=79;j++)
 *
 * {
 *
 * A0_t=((A0 leftrotate 5) + int_f( B0, C0, D0 ) + E0 + W[j] + int_k( j )) mod 2^32
 *
 * E0=D0
 *
 * D0=C0
 *
 * C0=(B0 leftrotate 30)
 *
 * B0=A0
 *
 * A0=A0_t
 *
 * }
 *
 * int_f( B0, C0, D0 )，j=0~79
 *
 * {
 *
 * if(j>=0 && j<=19) (B0 AND C0) OR (~B0 AND D0)
 *
 * if((j>=20 && j<=39) OR (j>=60 && j<=79)) B0 XOR C0 XOR D0
 *
 * if(j>=40 && j<=59) ( B0 AND C0) OR (B0 AND D0) OR (C0 AND D0)
 *
 * }
 *
 * int_k(j)，j=0~79
 *
 * {
 *
 * if(j>=0 && j<=19) 0x5a827999
 *
 * if(j>=20 && j<=39) 0x6ed9eba1
 *
 * if(j>=40 && j<=59) 0x8f1bbcdc
 *
 * if(j>=60 && j<=79) 0xca62c1d6
 *
 * }
 *
 *
 *
 * 6、4个循环结束后，A0,B0,C0,D0,E0的值要叠加到A,B,C,D,E上，然后进入下一轮迭代
 *
 *
 *
 * 7、计算结束后，A,B,C,D,E的值被认为是字符串的SHA-1摘要
 *
 * 根据需要，他们必须被转换为16进制输出，一般是40个字符。
 *
 *
 *
 * SHA-1摘要算法的思想是接收一段明文，然后以一种不可逆的方式将它转换成一段密文 , 摘要的长度较短，以方便签名；SHA1摘要长度比MD5的摘要长了32比特位。
 *
 */
public class Sha1Digest {
	/**
	 * Holds the five standard SHA-1 starting words listed in the class comment, written as signed
	 * Java ints.
	 */
	private final int initState[] = {1732584193,-271733879,-1732584194,271733878,-1009589776};//SHA1初始化摘要值
	
	private int hashState[] = new int[5];//存放最终的摘要计算结果
	
	/**
	 * Only the first 16 entries are loaded per block; compress fills the rest and clears all 80
	 * afterwards.
	 */
	private int schedule[] = new int[80];//消息分组 SHA1算法每次计算以消息分组为单位
	
	/**
	 * reset hashState[5] and compute the digest of the given bytes into it
	 * 
	 * @param bytes
	 * @return the digest length
	 */
	private int updateDigest(byte[] bytes){
		
		// Copying the initial values at the start of every call lets one instance digest several
		// inputs one after another.
		System.arraycopy(initState, 0, hashState, 0, initState.length);
		
		//数据填充，使满足数据长度条件
		byte[] block = padMessage(bytes);
		
		//将数据分成每块64字节(512)长度，循环计算SHA1摘要值
		int iterations = block.length / 64;
		
		int j;
		
		for(int i=0;i < iterations; i++){
			//取i位置开始的16组4个字节数据进行计算摘要
			for (j = 0; j < 16; j++) {
				schedule[j] = readWord(block, (4 * j) + (i * 64));
			}
			//计算schedule[16]~schedule[79]的值并压缩
			compress();
		}
		// Returns the digest length in bytes; digest ignores this value and reads hashState.
		return 20;
	}
	
	//数据填充Padding
	private byte[] padMessage(byte[] bytes){
		//末尾8字节用于填充消息长度
		int messageLengthBytes = 8;
		
		//数据字节长度
		int original_length = bytes.length;
		// The three cases depend on where the data ends in its last 64-byte block, because the
		// 0x80 byte and the 8 length bytes must fit after it.
		int remainder = original_length % 64;
		int padding_length;
		int newDataLength;
		
		// With a remainder below 56 one block is enough: a 1-byte input gets 0x80, 54 zero bytes
		// and 8 length bytes, 64 bytes in all.
		if (remainder < 64 - messageLengthBytes) {
			
			padding_length = (63 - messageLengthBytes) - remainder;
			
			newDataLength = original_length - remainder + 64;
			
		} else if (remainder == 64 - messageLengthBytes) {
			
			// With a remainder of exactly 56 the length no longer fits, so a second block is added
			// and 1 + 63 + 8 = 72 bytes follow the data.
			padding_length = 63;	
			
			newDataLength = original_length + messageLengthBytes + 64;
			
		} else {	
			// A remainder of 57 to 63 also spills into another block: for remainder 60 the padding
			// is 59 zeros, and 60 + 1 + 59 + 8 = 128 bytes.
			padding_length = (63 - remainder) + 56;
			
			newDataLength = original_length + 64 - remainder + 64;
		}
		
		byte[] paddedBytes = new byte[newDataLength];
		//复制原数据
		System.arraycopy(bytes, 0, paddedBytes, 0, original_length);
		
		// Reused as the write position, starting right after the copied data.
		newDataLength = original_length;
		
		//填充第一个二进制位为1
		paddedBytes[newDataLength++] = (byte)0x80;
		
		//为轻松起见，将其它填充bit位也采用字节为0填充
		for (int i = 0; i < padding_length; i++,newDataLength++) {
			// The new array is already zero-filled, so the loop mainly advances the write position
			// by padding_length.
			paddedBytes[newDataLength] = (byte)0x00;
		}
		
		// Computes the length in bits as a long, so inputs over 256 MB do not overflow an int; the
		// 8 bytes below store it most significant byte first.
		long messageLength = original_length*8L;
		//填充消息长度(bigendian)
		paddedBytes[newDataLength++] = (byte)(messageLength >> 56);
		paddedBytes[newDataLength++] = (byte)(messageLength >> 48 & 0xff);
		paddedBytes[newDataLength++] = (byte)(messageLength >> 40 & 0xff);
		paddedBytes[newDataLength++] = (byte)(messageLength >> 32 & 0xff);
		paddedBytes[newDataLength++] = (byte)(messageLength >> 24 & 0xff);
		paddedBytes[newDataLength++] = (byte)(messageLength >> 16 & 0xff);
		paddedBytes[newDataLength++] = (byte)(messageLength >> 8 & 0xff);
		paddedBytes[newDataLength++] = (byte)(messageLength & 0xff);
		return paddedBytes;
	}
	
	/*
	 * 下面4个函数用于定义Java SHA1摘要的4个基本运算，其说明如下：
	 * 1） rotateLeft 执行循环左移运算；
	 * 2） choose 执行BCD的选择运算(B AND C) or ((NOT B) AND D)；
	 * 3） parity 执行BCD的异或运算B XOR C XOR D；
	 * 4） majority 执行BCD的大多数运算(B AND C) or (B AND D) or (C AND D)；
	 */
	private int choose(int B, int C, int D) {

		return (B & C) | (~B & D);
	}

	private int parity(int B, int C, int D) {

		return B ^ C ^ D;
	}

	private int majority(int B, int C, int D) {

		return (B & C) | (B & D) | (C & D);
	}
	
	private int rotateLeft(int n, int bits) {

		// The unsigned shift >>> keeps sign bits out of the vacated positions, so rotating
		// 0x80000000 left by 1 gives 1.
		return (n << bits) | (n >>> (32 - bits));
	}
	
	//执行 SHA 摘要迭代步骤的核心计算步骤
	private void compress() {

		int j;
		
		int[] W = schedule; 
		
		int T;			

		//扩展消息分组 W[16]~W[79]
		for (int t = 16; t <= 79; t++)
			W[t] = rotateLeft(W[t - 3] ^ W[t - 8] ^ W[t - 14] ^ W[t - 16], 1);

		int[] A = new int[5];
		
		//取摘要变量赋值于A变量(A,B,C,D,E)
		for (int i = 0; i < A.length; i++) {
			A[i] = hashState[i];
		}
		
		//将A的前4个字母（a,b,c,d）分别赋值于（B,C,D,E）共计算80次
		for (j = 0; j <= 19; j++) {
			// The additions overflow and wrap in Java int arithmetic, which gives the mod 2^32
			// sums SHA-1 requires.
			T = rotateLeft(A[0], 5) + choose(A[1], A[2], A[3]) + A[4] + W[j]
					+ 0x5a827999;
			// The order of these assignments matters: each register takes the previous one's old
			// value, and A[2] gets A[1] rotated by 30 before A[1] is overwritten.
			A[4] = A[3];
			A[3] = A[2];
			A[2] = rotateLeft(A[1], 30);
			A[1] = A[0];
			A[0] = T;
		}

		for (j = 20; j <= 39; j++) {
			T = rotateLeft(A[0], 5) + parity(A[1], A[2], A[3]) + A[4] + W[j]
					+ 0x6ed9eba1;
			A[4] = A[3];
			A[3] = A[2];
			A[2] = rotateLeft(A[1], 30);
			A[1] = A[0];
			A[0] = T;
		}

		for (j = 40; j <= 59; j++) {
			T = rotateLeft(A[0], 5) + majority(A[1], A[2], A[3]) + A[4] + W[j]
					+ 0x8f1bbcdc;
			A[4] = A[3];
			A[3] = A[2];
			A[2] = rotateLeft(A[1], 30);
			A[1] = A[0];
			A[0] = T;
		}

		for (j = 60; j <= 79; j++) {
			T = rotateLeft(A[0], 5) + parity(A[1], A[2], A[3]) + A[4] + W[j]
					+ 0xca62c1d6;
			A[4] = A[3];
			A[3] = A[2];
			A[2] = rotateLeft(A[1], 30);
			A[1] = A[0];
			A[0] = T;
		}

		//将摘要值累加
		for (int i = 0; i < A.length; i++) {
			// Adding the block's result into hashState, with wraparound, chains each block into
			// the next.
			hashState[i] = hashState[i] + A[i];
		}

		//计算完成后重置消息分组--清空
		for (int i = 0; i < W.length; i++) {
			// Clearing all 80 words leaves no data from this block in the reused schedule array.
			W[i] = 0;
		}
	}
	
	private int readWord(byte[] bytes, int start) {
		
		// Masking each byte with 0xff stops sign extension, so bytes 0x80 0x00 0x00 0x01 give
		// 0x80000001.
		return (bytes[start] & 0xff) << 24 | (bytes[start+1] & 0xff) << 16 | (bytes[start+2] & 0xff) << 8 | bytes[start+3] & 0xff;
	}
	
	private void writeWord(int value, byte[] bytes, int start) {

		// Writes the word big-endian, and each byte cast keeps only the low 8 bits of its shifted
		// value.
		bytes[start] = (byte) ((value >>> 24));
		
		bytes[start + 1] = (byte) (value >>> 16);
		
		bytes[start + 2] = (byte) (value >>> 8);
		
		bytes[start + 3] = (byte) (value);
	}
	
	private static String byteToHex(byte b) {

		// The byte is widened to a sign-extended int, so both nibbles are masked with 0x0f below;
		// 0xAB yields "ab".
		char hexDigit[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		
		//取高4位和低4位对应的十六进制字符
		char[] array = { hexDigit[(b >>> 4) & 0x0f], hexDigit[b & 0x0f] };
		
		//输出字符串
		return new String(array);
	}
	
	private static String bytesToHex(byte[] bytes) {
		
		String out = "";
		
		for (int i = 0; i < bytes.length; i++) {
			// Each byte adds exactly two characters, so a 20-byte digest becomes 40 hex
			// characters.
			out += byteToHex(bytes[i]);
		}
		return out;
	}
	
	public byte[] digest(byte[] bytes) {
		
		updateDigest(bytes);
		//SHA-1摘要值长度20字节(160bit)
		byte[] out = new byte[20]; 
		//将摘要值转换字节数组
		for (int i = 0; i < hashState.length; i++) {
			writeWord(hashState[i], out, i * 4);
		}
		return out;
	}
	
	public String digestHex(byte[] bytes){
		return bytesToHex(digest(bytes));
	}
	
	/**
	 * Prints "1" and then its digest in hex.
	 */
	public static void main(String[] args) {
		String str = "1";
		System.out.println(str);
		Sha1Digest digest = new Sha1Digest();
		
		String hash = digest.digestHex(str.getBytes());
		
		System.out.println(hash);
	}
}
