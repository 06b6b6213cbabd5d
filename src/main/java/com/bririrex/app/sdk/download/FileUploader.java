/*
 * Sends one local file to a URL as a single multipart/form-data POST part, streaming it in
 * chunkSize pieces and reporting start, progress, finish or error to an optional UploadCallback.
 * The two short overloads fill in the form field name and the file name, then delegate to the full
 * method. The body is framed by a random boundary, and its exact byte length is declared up front.
 * Header, file bytes and footer must therefore be written in that order and add up to that length.
 * The server response is read only when a listener is given.
 */
package com.bririrex.app.sdk.download;

import android.text.TextUtils;

import com.bririrex.app.sdk.transfer.callback.UploadCallback;
import com.bririrex.app.sdk.transfer.exception.TransferException;
import com.bririrex.app.sdk.utils.IoUtils;
import com.bririrex.app.sdk.utils.VLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

public class FileUploader {
	/**上传流缓冲*/
	public int chunkSize = 512 * 1024;
	
	public boolean upload(String urlStr, File uploadFile, UploadCallback listener) throws TransferException {
		return upload(urlStr, null, uploadFile.getName(), uploadFile, listener);
	}
	
	public boolean upload(String urlStr, String formName, File uploadFile, UploadCallback listener) throws TransferException {
		return upload(urlStr, formName, uploadFile.getName(), uploadFile, listener);
	}
	
	public boolean upload(String urlStr, String formName, String fileName, File uploadFile, UploadCallback listener) throws TransferException {
		
        // A null field name becomes "*"; the validation below throws before any connection is
        // opened, so bad arguments surface as an exception rather than a callback.
        if (formName == null) {
			formName = "*";
		}
    	if (TextUtils.isEmpty(urlStr) || null == uploadFile||!uploadFile.exists()||TextUtils.isEmpty(fileName)) {
    		throw new TransferException("param invalid.");
		}
        OutputStream out = null;
        FileInputStream is = null;
        BufferedReader reader = null;
        try {
        	String BOUNDARY = UUID.randomUUID().toString(); // 边界标识   随机生成  
        	String PREFIX = "--", LINE_END = "\r\n";  
        	
        	URL url = new URL(urlStr);  
        	HttpURLConnection conn = (HttpURLConnection) url.openConnection();  
        	conn.setRequestMethod("POST"); // 请求方式  
        	conn.setDoOutput(true);
        	conn.setUseCaches(false);
        	conn.setRequestProperty("Charset", "utf-8");
        	conn.setRequestProperty("connection", "keep-alive");
        	conn.setRequestProperty("Content-Type", "multipart/form-data;"  
        			+ "boundary=" + BOUNDARY);
        	conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
        	conn.setConnectTimeout(30 * 1000);
        	
        	StringBuffer stringBuffer = new StringBuffer();
        	stringBuffer.append(PREFIX);  
        	stringBuffer.append(BOUNDARY);  
        	stringBuffer.append(LINE_END);  
        	/** 
        	 * name为表单字段名，filename是文件的名字，包含后缀名
        	 */ 
        	
        	stringBuffer.append("Content-Disposition: form-data; name=\"" + formName + "\"; filename=\""+fileName+"\"" + LINE_END);
        	stringBuffer.append("Content-Type: application/octet-stream"+ LINE_END); 
        	stringBuffer.append(LINE_END);
        	// Closing delimiter: a CRLF that ends the file bytes, then the boundary with a
        	// trailing "--".
        	StringBuffer footParams = new StringBuffer();
        	footParams .append(LINE_END);
        	footParams.append(PREFIX + BOUNDARY + PREFIX + LINE_END);
        	
        	// Fixed-length streaming needs the exact body size: header bytes plus file length plus
        	// footer bytes; writing a different number of bytes makes the request stream fail.
        	conn.setFixedLengthStreamingMode(stringBuffer.toString().getBytes().length + (int) uploadFile.length() + footParams.toString().getBytes().length);
        	conn.connect();
        	int length = 0;
        	long uploadSize = 0;
        	out = conn.getOutputStream();

			out.write(stringBuffer.toString().getBytes());
			is = new FileInputStream(uploadFile);
			if(null != listener){
				// onStart gets the file size after the header has already been sent. onProgress
				// then receives the running total of file bytes; with the default chunk size, a
				// 1,200,000-byte file reports 524288, 1048576 and then 1200000.
				listener.onStart(uploadFile.length());
			}

			byte[] buff = new byte[chunkSize];
			while( (length = is.read(buff)) != -1 ) { 
				out.write(buff, 0, length);
				out.flush();
				uploadSize += length;

				if(null != listener){
					listener.onProgress(uploadSize);
				}
			}
			
			out.write(footParams.toString().getBytes());
			out.flush();
			
			// Closing the output stream completes the request body before the status code is read.
			IoUtils.closeSilently(out);
			IoUtils.closeSilently(is);
			
			// Without a listener the response is never read, and the method returns true once the
			// body has been written.
			if(listener != null){
				int code = conn.getResponseCode();
				//读取返回数据  
				reader = new BufferedReader(new InputStreamReader(conn.getInputStream())); 
				String line = null;  
				while ((line = reader.readLine()) != null) {  
					VLog.v("FileUploader", "upload--"+line);
				}  
				IoUtils.closeSilently(reader);
				VLog.v("FileUploader", "upload response code:"+code);
				// Only 200 and 201 count as success; any other status is reported with code 4112
				// and returns false, while the body lines are only logged.
				if(HttpURLConnection.HTTP_OK != code && HttpURLConnection.HTTP_CREATED != code){
					listener.onError(new TransferException("conn.getResponseCode()"+conn.getResponseCode(), 4112));
					return false;
				}
				listener.onFinish(uploadFile.getCanonicalPath());
			}

			return true;
        } catch (Exception e) {
        	// Any failure inside the try, such as a connect or write error, becomes onError with
        	// code 4113 and a false result instead of an exception.
        	if(null != listener){
        		listener.onError(new TransferException(4113,e));
        	}
            VLog.e("FileUploader", "file upload exception: " + e);
            return false;
        }finally {
        	IoUtils.closeSilently(out);
        	IoUtils.closeSilently(is);
        	IoUtils.closeSilently(reader);
        }
    }
}
