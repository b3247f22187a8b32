/*
 * Parses a server reply from a DataInputStream. It reads a fixed header of 4 bytes, the command
 * code, a type byte, the result code, the server time and a 17-byte token, then decodes the rest
 * of the stream as the body with CryptoManager. Failures set the result code instead of being
 * thrown. parseNetworkError reads an error stream as a body tagged NET_ERROR.
 */
package com.selmetia.sdk.download;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Response {
    private byte[] header = new byte[4];
    private short commandCode;
    private byte encryptType;
    private ResponseCode resultCode;
    private int serverTime;
    private byte[] token = new byte[17];
    private String body;

    public static Response parse(RequestPacket request, DataInputStream stream) {
        Response response = new Response();

        try {
            // The fixed part is 4 + 2 + 1 + 4 + 4 + 17 = 32 bytes; a shorter stream ends in
            // EOFException and DATA_ERROR.
            stream.readFully(response.header);
            response.commandCode = stream.readShort();
            response.encryptType = stream.readByte();
            response.resultCode = ResponseCode.fromCode(stream.readInt());
            response.serverTime = stream.readInt();
            stream.readFully(response.token);

            byte[] data = readAll(stream);
            // An empty body leaves body null.
            if (data.length > 0) {
                response.body = new String(CryptoManager.getInstance().decode(response.encryptType, data));
            }
        } catch (IOException e) {
            e.printStackTrace();
            response.resultCode = ResponseCode.DATA_ERROR;
        } catch (Exception e) {
            e.printStackTrace();
            response.resultCode = ResponseCode.DATA_DECRYPT_FAILURE;
        }

        return response;
    }

    /**
     * Response holding only a result code, with no header or body.
     */
    public static Response failure(ResponseCode code) {
        Response response = new Response();
        response.resultCode = code;

        return response;
    }

    /**
     * Reads in 1024-byte chunks until the end of the stream, then closes the given stream as well
     * as the buffer.
     */
    static byte[] readAll(InputStream stream) throws IOException {
        byte[] buffer = new byte[1024];
        int len;

        ByteArrayOutputStream bos = null;

        try {
            bos = new ByteArrayOutputStream();

            while ((len = stream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
                bos.flush();
            }

            return bos.toByteArray();
        } finally {
            if (bos != null) {
                bos.close();
            }

            if (stream != null) {
                stream.close();
            }
        }
    }

    public static Response parseNetworkError(RequestPacket request, DataInputStream stream) {
        Response response = new Response();
        try {
            // No header is read here, so the body is decoded with type 0 and the command code is
            // copied from the request.
            response.encryptType = 0;
            response.commandCode = request.commandCode;
            response.resultCode = ResponseCode.NET_ERROR;

            byte[] data = readAll(stream);
            if (data.length > 0) {
                response.body = new String(CryptoManager.getInstance().decode(response.encryptType, data));
            }
        } catch (IOException e) {
            e.printStackTrace();
            response.resultCode = ResponseCode.DATA_ERROR;
        } catch (Exception e) {
            e.printStackTrace();
            response.resultCode = ResponseCode.NET_ERROR;
        }

        return response;
    }

    public String getBody() {
        return this.body;
    }

    public ResponseCode getResultCode() {
        return this.resultCode;
    }
}
