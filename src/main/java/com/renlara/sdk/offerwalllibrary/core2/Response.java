package com.renlara.sdk.offerwalllibrary.core2;

import com.renlara.sdk.offerwalllibrary.core.CryptoManager;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * 回复数据包。包头：4字节、命令号、加密方式、结果码、服务器时间、17字节；之后是按加密方式处理的数据体（可为空）。
 */
public class Response {

    private byte cipher;
    private ResultCode resultCode;
    private String data;

    public static Response read(Packet packet, DataInputStream stream) {
        Response response = new Response();
        try {
            // The header is 4+2+1+4+4+17 = 32 bytes, and the rest of the stream is the body.
            // Skipped fields are read only to advance the stream.
            stream.readFully(new byte[4]);
            stream.readShort(); // 命令号
            // cipher must be set before readData, which decodes with it.
            response.cipher = stream.readByte();
            response.resultCode = ResultCode.fromCode(stream.readInt());
            stream.readInt(); // 服务器时间
            stream.readFully(new byte[17]);
            response.readData(stream);
        } catch (IOException e) {
            e.printStackTrace();
            response.resultCode = ResultCode.DATA_ERROR;
        } catch (Exception e) {
            e.printStackTrace();
            response.resultCode = ResultCode.DATA_DECRYPT_FAILURE;
        }
        return response;
    }

    /**
     * 读取HTTP错误时返回的数据
     */
    public static Response readError(Packet packet, DataInputStream stream) {
        // The result stays NET_ERROR. The body is decoded with cipher 0 only to keep any message,
        // and read failures are ignored.
        Response response = fromResultCode(ResultCode.NET_ERROR);
        try {
            response.readData(stream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    public static Response fromResultCode(ResultCode resultCode) {
        Response response = new Response();
        response.resultCode = resultCode;
        return response;
    }

    /**
     * Reads to end of stream. An empty body leaves data null, not an empty string.
     */
    private void readData(DataInputStream stream) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        while ((length = stream.read(buffer)) != -1) {
            bytes.write(buffer, 0, length);
        }
        if (bytes.size() > 0) {
            data = new String(CryptoManager.getInstance().decodeData(cipher,
                    bytes.toByteArray()), "UTF-8");
        }
    }

    public ResultCode getResultCode() {
        return resultCode;
    }

    public String getData() {
        return data;
    }
}
