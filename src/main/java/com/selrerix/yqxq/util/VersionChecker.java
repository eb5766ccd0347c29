/*
 * Fetches data over HTTP: fetchVersion downloads an XML update list and copies the attributes of
 * the first apk element whose packageName equals AppConstants.cachedValue into a new Version, and
 * fetchText returns a page's lines joined together. Both catch every exception, print it and
 * return what they have: a Version left as constructed, or the text read before the failure.
 * currentUrl is a static field overwritten by each fetchText call.
 */
package com.selrerix.yqxq.util;

import com.selrerix.yqxq.model.Version;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class VersionChecker {
	
	private static URL currentUrl = null;
	
	// fetch current version from the server
	public static Version fetchVersion(String url) {
		URL xmlUrl = null;
		Version localVersion = new Version();
		
		InputStream inStream = null;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		
		try {
			xmlUrl = new URL(url);
			
			HttpURLConnection connection = (HttpURLConnection) xmlUrl.openConnection();
			connection.setRequestMethod("GET");
			// Connecting times out after 2 seconds and each read after 80; a timeout lands in the
			// catch below.
			connection.setConnectTimeout(2000);
			connection.setReadTimeout(80000);
			connection.setDoInput(true);
			connection.connect();
			
			// get response code
			int response = connection.getResponseCode();
			// Any other status leaves the buffer empty; parsing no bytes then throws, so the
			// Version returns unfilled.
			if (response == 200) {
				inStream = connection.getInputStream();
				
				byte[] buffer = new byte[1024];
				int len = 0;
				
				while ((len = inStream.read(buffer, 0, buffer.length)) != -1) {
					outStream.write(buffer, 0, len);	
				}
				
				inStream.close();
			}
			
			// The body is already buffered in memory, so the connection can close before parsing.
			connection.disconnect();
			
			// parse the downloaded bytes as xml
			ByteArrayInputStream inByteArray = new ByteArrayInputStream(outStream.toByteArray());
			DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			try {
				docFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException ignored) {
				// parser does not support this feature
			}
			DocumentBuilder dombuilder = docFactory.newDocumentBuilder();
			Document doc = dombuilder.parse(inByteArray);			
			
			// get all the apk nodes
			Element update = doc.getDocumentElement();
			// Matches apk elements at any depth under the root, in document order.
			NodeList nodelist = update.getElementsByTagName("apk");
			
			for (int i = 0; i < nodelist.getLength(); i++) {
				Element apk = (Element) nodelist.item(i);
				String pack = apk.getAttribute("packageName");				
				if(AppConstants.cachedValue.equals(pack)) {
					// Missing attributes read as empty strings, as DOM getAttribute returns.
					localVersion.versionCode = apk.getAttribute("versionCode");
					localVersion.serverVersion = apk.getAttribute("version");
					localVersion.appURL = apk.getAttribute("appURL");
					break;
				}
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}		
		
		return localVersion;		
	}
	
    /** 从http获取网页内容 **/
    public static String fetchText(String path1) { 
      BufferedReader reader = null;
      StringBuffer sb = new StringBuffer();
      try {
        currentUrl = new URL(path1); 
        
          // The reader opened next decodes the body as GB2312 whatever charset the server
          // declares.
          HttpURLConnection conn = (HttpURLConnection) currentUrl.openConnection();     
          //打开相应网站的输入流
          reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "GB2312")); 
          //遍历网页的每一行内容，追加到StringBuffer中
          String temp=""; 
          // readLine strips line breaks, so the result has no separators between lines.
          while ((temp = reader.readLine()) != null) {
            sb.append(temp); 
          }    
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        //关闭输入流,释放资源
        try { 
          reader.close();
        } catch (Exception e2) {
          e2.printStackTrace();
        }  
      }
      return sb.toString(); 
    }	
}
