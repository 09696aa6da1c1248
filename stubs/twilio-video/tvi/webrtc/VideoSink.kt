// Stand-in for Twilio Video's WebRTC VideoSink: something a video track renders into.
package tvi.webrtc

interface VideoSink
