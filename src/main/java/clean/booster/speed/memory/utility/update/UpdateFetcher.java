/*
 * Performs one update request. The JSON from RequestInfo is compressed with PayloadCodec, posted
 * with NetworkClient.postWithFallback across the given URLs, and the decompressed reply is parsed
 * into UpdateInfo. Any exception gives null, which checkUpdate handles like an empty reply.
 */
package clean.booster.speed.memory.utility.update;

import clean.booster.speed.memory.utility.network.NetworkClient;
import clean.booster.speed.memory.utility.network.PayloadCodec;

import java.util.List;

/**
 * 封装服务端更新验证和下载功能
 * 
 */
public class UpdateFetcher {

	@SuppressWarnings("unused")
	private static String TAG = UpdateFetcher.class.getName();

	public static UpdateInfo fetchUpdate(List urls, RequestInfo info) {
		NetworkClient client = new NetworkClient();
		byte[] compressedContent = PayloadCodec.compress(info.toJson());

		UpdateInfo result = null;
		try {
			String respContent = PayloadCodec.decompress(client.postWithFallback(urls, compressedContent));
			result = UpdateInfo.parse(respContent);
		} catch (Exception e) {
			
		}

		return result;
	}

}
