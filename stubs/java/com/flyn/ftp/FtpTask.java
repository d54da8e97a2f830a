// Stand-in for the FTP upload library's task type (com.flyn.ftp): the app only keeps a field of
// this type on FileItem and never starts an FTP transfer.
package com.flyn.ftp;

public class FtpTask {
}
