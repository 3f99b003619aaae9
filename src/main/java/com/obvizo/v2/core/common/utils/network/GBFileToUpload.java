/*
 * Loads a whole upload into memory, either by reading a file from a path or by wrapping a given
 * byte array, and copies it to an OutputStream in 1024-byte chunks. When a progress listener is
 * set, it receives the running total of bytes written. After each copy the stream is rewound to
 * its start, so the same object can be written again, as the redirect handling in
 * GBNetworkManager's multipart upload does.
 */
package com.obvizo.v2.core.common.utils.network;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.io.FileUtils;

public class GBFileToUpload {
	
	/**
	 * Receives the cumulative number of bytes written so far, not the size of the last chunk.
	 */
	public interface GBProgressSubmitListener {
		public void transferred(long num);
	}
	
	/**
	 * Stays "NoName" when built from a byte array, because only the path constructor sets it.
	 */
	private String fileName = "NoName";
	private long fileTotalSize;
	
	private ByteArrayInputStream byteArrayInputStream;

	private GBProgressSubmitListener listener;
	
	
	/**
	 * A path that does not exist is reported at once with a FileNotFoundException.
	 */
	public GBFileToUpload(String filePath) throws IOException {
		File f = new File(filePath);
		if (f.exists()) {
			fileTotalSize = f.length();
			fileName = f.getName();
			
			byteArrayInputStream = new ByteArrayInputStream(FileUtils.readFileToByteArray(f));
		} else {
			throw new FileNotFoundException(filePath);
		}
	}
	
	public GBFileToUpload(byte[] fileByteArray) {
		fileTotalSize = fileByteArray.length;
		byteArrayInputStream = new ByteArrayInputStream(fileByteArray);
	}
	
	public long getFileTotalSize() {
		return fileTotalSize;
	}
	
	public void setListener(GBProgressSubmitListener listener) {
		this.listener = listener;
	}
	
	/**
	 * The listener also fires once after the final read of -1, repeating the total. For example,
	 * 2500 bytes give calls with 1024, 2048, 2500 and then 2500.
	 */
	public void writeDataToOutputStream(OutputStream os) throws IOException {
		if (listener != null) {
			int progress = 0;
	    	int read = 0;
		    byte[] bytes = new byte[1024];
	
		    while (read != -1) {
		        read = byteArrayInputStream.read(bytes);
		        if (read != -1) {
		        	progress += read;
			        os.write(bytes, 0, read);        
		        }
		        listener.transferred(progress);
		    }
		} else {
			//If we don't need real-time updates, we can use a optimized version
	    	int read = 0;
		    byte[] bytes = new byte[1024];
	
		    while (read != -1) {
		        read = byteArrayInputStream.read(bytes);
		        if (read != -1) {
			        os.write(bytes, 0, read);        
		        }
		    }
		}
		
        // Moves back to the mark, which is position 0 since nothing sets another mark, so a later
        // call sends the full content again.
        byteArrayInputStream.reset();
 	}

	public String getFileName() {
		return fileName;
	}
	
}
